/*
 * Wraps an existing scroll view and has no inflate or bind; variant is only stored, for callers to
 * branch on.
 */
package textcontent;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * The text content editor: a scrolling root; variant tells which layout it came from.
 */
public final class ContentTextListBinding implements ViewBinding {
  public final int variant;

  @NonNull
  public final NestedScrollView rootView;

  public ContentTextListBinding(int variant, @NonNull NestedScrollView rootView) {
    this.variant = variant;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
