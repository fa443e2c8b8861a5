/*
 * A view binding that holds only a scrolling root and an int variant; it has no inflate or bind,
 * so the caller builds it from an already inflated NestedScrollView.
 */
package app.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The audio content editor: a scrolling root; variant tells which layout it came from.
 */
public final class SparseTreeMap implements ViewBinding {
  public final int variant;

  @NonNull
  public final NestedScrollView rootView;

  public SparseTreeMap(int variant, @NonNull NestedScrollView rootView) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
