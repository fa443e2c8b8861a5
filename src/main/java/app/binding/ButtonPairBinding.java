package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Two buttons in a scrolling root; both are required at construction.
 */
public final class ButtonPairBinding implements ViewBinding {
  public final NestedScrollView rootView;

  public final MaterialButton cardView;

  public final MaterialButton layoutHeader;

  public ButtonPairBinding(@NonNull NestedScrollView rootView, @NonNull MaterialButton cardView,
      @NonNull MaterialButton layoutHeader) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.layoutHeader = layoutHeader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
