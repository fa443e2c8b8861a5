package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Minimal binding: one text input inside a scrolling root.
 */
public final class SearchBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final TextInputEditText containerLayout;

  public SearchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputEditText containerLayout) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Always the NestedScrollView given to the constructor.
    return rootView;
  }
}
