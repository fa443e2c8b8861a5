/*
 * Holds the views of the course page as final fields so callers reach them directly instead of
 * looking them up by ID. Nothing here inflates or finds views: whoever builds the page passes each
 * view to the constructor, and getRoot returns the coordinator layout that holds them all.
 */
package databinding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import connection.ConnectionManager;

/**
 * Views of the course page: the app bar with the course title and institute, the tabs over their
 * pager, the error state and the toolbar.
 */
public final class CourseBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout courseAppbarLayout;
    public final TextView courseCourseTitle;
    public final TextView courseCourseInstitute;
    public final TabLayout tabLayout;
    public final ViewPager2 courseViewpagerContainer;
    /**
     * The state view is kept as a ConnectionManager, the same type ManageChapterContentsBinding
     * uses for its empty and error state.
     */
    public final ConnectionManager stateLayout;
    public final MaterialToolbar toolbar;

    /**
     * Stores the eight views exactly as given and checks none of them, so the caller decides where
     * they come from.
     */
    public CourseBinding(CoordinatorLayout root, AppBarLayout courseAppbarLayout, TextView courseCourseTitle,
            TextView courseCourseInstitute, TabLayout tabLayout, ViewPager2 courseViewpagerContainer,
            ConnectionManager stateLayout, MaterialToolbar toolbar) {
        this.root = root;
        this.courseAppbarLayout = courseAppbarLayout;
        this.courseCourseTitle = courseCourseTitle;
        this.courseCourseInstitute = courseCourseInstitute;
        this.tabLayout = tabLayout;
        this.courseViewpagerContainer = courseViewpagerContainer;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
