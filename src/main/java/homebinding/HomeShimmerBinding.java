/*
 * Wraps an already found shimmer view; the shimmer is also the root, so attaching or hiding the
 * binding acts on the shimmer itself.
 */
package homebinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * View binding of the home screen's loading placeholder (included in layout/fragment_home).
 */
public final class HomeShimmerBinding implements ViewBinding {
  public final ShimmerFrameLayout shimmerLayout;

  public HomeShimmerBinding(ShimmerFrameLayout shimmerLayout) {
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  public View getRoot() {
    return shimmerLayout;
  }
}
