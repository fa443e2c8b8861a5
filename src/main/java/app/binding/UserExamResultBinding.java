/*
 * Holds a member's exam-result views, including resultCard, which is a nested binding of the
 * summary card rather than a view. There is no inflate or bind, so the caller must find each view
 * and bind the card before constructing this. getRoot returns the scroll view that wraps the whole
 * screen.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import resultcards.ResultCardBinding;

/**
 * A member's exam result: header, its shimmer, the answers list and the summary card.
 */
public final class UserExamResultBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final CoreShimmerView shimmerView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ResultCardBinding resultCard;

  public UserExamResultBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout headerLayout, @NonNull CoreShimmerView shimmerView,
      @NonNull RecyclerView listView, @NonNull ResultCardBinding resultCard) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.shimmerView = shimmerView;
    this.listView = listView;
    this.resultCard = resultCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
