/*
 * Binds the my-courses tab: inflate builds fragment_courses and bind finds the list and the two
 * included message layouts by ID. Each included layout is then bound with
 * CoursesMessageBinding.bind, so the empty and error states get their own text and retry button
 * under the same inner IDs. A missing view ends bind with a NullPointerException naming its ID,
 * and lookups run in a fixed order, so the first missing one is reported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import net.ralterex.medad.R;

/**
 * The my-courses tab: the list of enrolled courses with its empty and error states.
 */
public final class FragmentCoursesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView coursesRv;

  @NonNull
  public final CoursesMessageBinding emptyState;

  @NonNull
  public final CoursesMessageBinding errorState;

  public FragmentCoursesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView coursesRv, @NonNull CoursesMessageBinding emptyState, @NonNull CoursesMessageBinding errorState) {
    this.rootView = rootView;
    this.coursesRv = coursesRv;
    this.emptyState = emptyState;
    this.errorState = errorState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree with no parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoursesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoursesBinding bind(@NonNull View rootView) {
    // id holds the ID being checked so missing can name it; it is reassigned before each lookup.
    int id;
    id = R.id.courses_recycler;
    RecyclerView coursesRv = ViewBindings.findChildViewById(rootView, id);
    if (coursesRv == null) {
      throw missing(rootView, id);
    }
    id = R.id.courses_empty_state;
    View emptyStateView = ViewBindings.findChildViewById(rootView, id);
    if (emptyStateView == null) {
      throw missing(rootView, id);
    }
    // Binding the included layout can throw on its own, naming an inner ID such as the message
    // text, before the error state is looked up.
    CoursesMessageBinding emptyState = CoursesMessageBinding.bind(emptyStateView);
    id = R.id.courses_error_state;
    View errorStateView = ViewBindings.findChildViewById(rootView, id);
    if (errorStateView == null) {
      throw missing(rootView, id);
    }
    CoursesMessageBinding errorState = CoursesMessageBinding.bind(errorStateView);
    return new FragmentCoursesBinding((FrameLayout) rootView, coursesRv, emptyState, errorState);
  }

  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
