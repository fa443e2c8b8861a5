package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Coordinator screen with two text inputs, a list and a nested AltItemBinding; root is a text
 * input, not the root view.
 */
public final class CoordinatorFormBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AltItemBinding content;

    @NonNull public final TextInputEditText root;

    @NonNull public final RecyclerView punchBody;

  public final TextInputEditText containerLayout;

  public CoordinatorFormBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AltItemBinding content, @NonNull TextInputEditText root,
      @NonNull RecyclerView punchBody, @NonNull TextInputEditText containerLayout) {
    this.rootView = rootView;
    this.content = content;
    this.root = root;
    this.punchBody = punchBody;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
