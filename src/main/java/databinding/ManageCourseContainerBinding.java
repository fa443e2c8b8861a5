/*
 * Holds the course-management screen's views, which the constructor receives ready-made; nothing
 * here inflates or looks up by ID. navigationLayout is itself a binding, so its views are reached
 * through it, while getRoot returns the coordinator layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

import sharedbinding.IncludedLayoutBinding;

/**
 * Course-management activity: nav host, toolbar with a title, and a header section.
 */
public final class ManageCourseContainerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A nested binding object rather than a view.
   */
  @NonNull
  public final IncludedLayoutBinding navigationLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * Every argument is marked NonNull, but the constructor only stores them and checks nothing.
   */
  public ManageCourseContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludedLayoutBinding navigationLayout, @NonNull TextView titleView,
      @NonNull MaterialToolbar toolbar, @NonNull LinearLayout headerLayout) {
    this.rootView = rootView;
    this.navigationLayout = navigationLayout;
    this.titleView = titleView;
    this.toolbar = toolbar;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
