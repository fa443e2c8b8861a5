package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.download.ImageCardBinding;

/**
 * A list and a nested ImageCardBinding inside a scrolling body.
 */
public final class FeedBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout cardView;

  @NonNull
  public final ImageCardBinding content;

  @NonNull
  public final RecyclerView containerLayout;

  /**
   * containerLayout, the RecyclerView, comes before content here.
   */
  public FeedBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout cardView,
      @NonNull RecyclerView containerLayout, @NonNull ImageCardBinding content) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.containerLayout = containerLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
