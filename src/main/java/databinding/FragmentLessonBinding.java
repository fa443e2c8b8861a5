/*
 * Binds the lessons tab: inflate builds fragment_lesson unattached, then bind finds the curriculum
 * list and the two included state layouts by ID. The empty and error includes go to
 * EmptyLayoutBinding.bind and ErrorLayoutBinding.bind, which find their inner views. A missing
 * view at this level throws a NullPointerException naming its ID, checked in the order list,
 * empty, error.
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
import app.bindings.EmptyLayoutBinding;
import app.bindings.ErrorLayoutBinding;
import net.ralterex.medad.R;

/**
 * The lessons tab of the course page: the curriculum list with its empty and error states.
 */
public final class FragmentLessonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  @NonNull
  public final ErrorLayoutBinding errorLayout;

  public FragmentLessonBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull EmptyLayoutBinding emptyLayout, @NonNull ErrorLayoutBinding errorLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyLayout = emptyLayout;
    this.errorLayout = errorLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This class has only the three-argument inflate, so callers always pass a parent or null and an
   * attach flag.
   */
  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens by hand after inflating, so bind always sees the fragment's own
    // FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.fragment_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonBinding bind(@NonNull View rootView) {
    int id;
    id = R.id.lesson_recycler;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.lesson_empty_layout;
    View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (emptyLayoutView == null) {
      throw missing(rootView, id);
    }
    // Any failure inside the nested bind is thrown from here, before the error layout is looked
    // up.
    EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyLayoutView);
    id = R.id.lesson_error_layout;
    View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
    if (errorLayoutView == null) {
      throw missing(rootView, id);
    }
    ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);
    return new FragmentLessonBinding((FrameLayout) rootView, recyclerView, emptyLayout, errorLayout);
  }

  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
