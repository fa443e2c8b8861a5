/*
 * Holds a scroll-view root, three linear layouts each paired with a shimmer view, and a recycler
 * view, all final and set by the constructor. getRoot returns the scroll view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * A member's answer to one question: three sections, each with its shimmer, and the options list.
 */
public final class ShimmerGridBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * This shimmer follows headerLayout in the constructor, just as secondShimmer follows listView
   * and thirdShimmer follows footerLayout.
   */
  @NonNull
  public final CoreShimmerView firstShimmer;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final CoreShimmerView secondShimmer;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final CoreShimmerView thirdShimmer;

  /**
   * Takes eight arguments, among them three LinearLayouts and three CoreShimmerViews. Same-typed
   * arguments can be swapped at the call site without a compile error, which pairs a shimmer with
   * the wrong section.
   */
  public ShimmerGridBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout headerLayout, @NonNull CoreShimmerView firstShimmer, @NonNull LinearLayout layout, @NonNull RecyclerView listView, @NonNull CoreShimmerView secondShimmer, @NonNull LinearLayout footerLayout, @NonNull CoreShimmerView thirdShimmer) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.firstShimmer = firstShimmer;
    this.layout = layout;
    this.listView = listView;
    this.secondShimmer = secondShimmer;
    this.footerLayout = footerLayout;
    this.thirdShimmer = thirdShimmer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
