/*
 * Holds one chapter's content views under two sets of names: the constructor takes five views and
 * assigns three of them to a second field each. curriculumList and manageChapterContentsRv,
 * contentLayout and dataStateEmptyContainer, and emptyState and stateLayout always refer to the
 * same objects. A change made through one name therefore shows through the other.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import connection.ConnectionManager;

/**
 * The contents of one chapter: add button, content layout, empty/error state and the list.
 */
public final class ManageChapterContentsBinding implements ViewBinding {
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
  public final RecyclerView manageChapterContentsRv;

  @NonNull
  public final LinearLayout dataStateEmptyContainer;

  @NonNull
  public final ConnectionManager stateLayout;

  public ManageChapterContentsBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton fab, @NonNull LinearLayout contentLayout, @NonNull ConnectionManager emptyState, @NonNull RecyclerView curriculumList) {
    this.rootView = rootView;
    this.fab = fab;
    this.contentLayout = contentLayout;
    this.emptyState = emptyState;
    this.curriculumList = curriculumList;
    // These are reference assignments from the parameters, so each pair shares one view instance.
    this.manageChapterContentsRv = curriculumList;
    this.dataStateEmptyContainer = contentLayout;
    this.stateLayout = emptyState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
