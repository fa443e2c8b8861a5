/*
 * Gives a screen direct references to a scroll-view root, a linear layout, a recycler view and a
 * nested ImageCardBinding. The constructor stores each one once, and getRoot returns the scroll
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.download.ImageCardBinding;

/**
 * The course exams list: content layout, placeholder list and the sample exam card.
 */
public final class FeedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final RecyclerView listView;

  /**
   * This is another binding object rather than a view, of the kind RecyclerFormBinding.bind builds
   * from a card and the image inside it.
   */
  @NonNull
  public final ImageCardBinding itemHolder;

  public FeedBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout layout, @NonNull RecyclerView listView, @NonNull ImageCardBinding itemHolder) {
    this.rootView = rootView;
    this.layout = layout;
    this.listView = listView;
    this.itemHolder = itemHolder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
