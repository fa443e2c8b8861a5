/*
 * Holds the curriculum screen's views as fields. It has no inflate or bind, so whoever constructs
 * it must pass views that were already found. The constructor stores each view twice: once under a
 * plain name and once under the name other code reads.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import connection.ConnectionManager;

/**
 * The curriculum of a course: add button, content layout, empty/error state and the list.
 */
public final class ManageContentsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton fab;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ConnectionManager emptyState;

  @NonNull
  public final RecyclerView curriculumList;

  /** The same views under the names the state collectors read: list, empty placeholder, error panel. */
  @NonNull
  public final RecyclerView manageCourseContentsRv;

  @NonNull
  public final LinearLayout dataStateEmptyContainer;

  @NonNull
  public final ConnectionManager included;

  public ManageContentsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton fab, @NonNull LinearLayout contentLayout, @NonNull ConnectionManager emptyState, @NonNull RecyclerView curriculumList) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.curriculumList = curriculumList;
    // Each pair refers to the same object, not a copy, so hiding the list through
    // manageCourseContentsRv also hides curriculumList. If the constructor changes, both names of
    // a pair must still be set from the same argument.
    this.manageCourseContentsRv = curriculumList;
    this.dataStateEmptyContainer = contentLayout;
    this.included = emptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
