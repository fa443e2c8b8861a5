/*
 * Holds a scroll-view root, three linear layouts, a shimmer view, a recycler view and a nested
 * AltItemBinding, each stored once by the constructor. A screen reaches the header, footer and
 * content sections, the shimmer and the list through these fields, and getRoot returns the scroll
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.binding.AltItemBinding;
import net.ralterex.medad.core_ui.view.CoreShimmerView;

/**
 * An exam's details: header, its shimmer, footer, placeholder list, content and the add card.
 */
public final class ShimmerFeedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CoreShimmerView shimmerView;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AltItemBinding emptyState;

  /**
   * The three LinearLayout arguments come second (header), fourth (footer) and sixth (content).
   * Passing them in another order compiles but mixes up the sections.
   */
  public ShimmerFeedBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout headerLayout, @NonNull CoreShimmerView shimmerView, @NonNull LinearLayout footerLayout, @NonNull RecyclerView listView, @NonNull LinearLayout contentLayout, @NonNull AltItemBinding emptyState) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.shimmerView = shimmerView;
    this.footerLayout = footerLayout;
    this.listView = listView;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
