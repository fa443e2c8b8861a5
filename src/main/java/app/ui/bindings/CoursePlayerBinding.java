/*
 * View binding that holds direct references to the views of a course-player layout whose root is a
 * CoordinatorLayout. Callers reach each view through a field instead of looking it up. The
 * constructor only stores what it is given and checks nothing, so whoever builds the binding
 * decides which references may be null.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import net.ralterex.medad.core_ui.view.CoreShimmerView;
import net.ralterex.medad.lib_player.ui.SHPlayerView;

import connection.ConnectionManager;
import androidx.viewbinding.ViewBinding;

public final class CoursePlayerBinding implements ViewBinding {
    public final CoordinatorLayout root;

    /**
     * Held as a ConnectionManager alongside the view fields, not as a View.
     */
    public final ConnectionManager toolbarBinding;
    public final NestedScrollView scrollView;
    public final LinearLayout headerLayout;
    public final AppBarLayout appBar;
    public final CoreShimmerView shimmerView;
    public final FrameLayout contentFrame;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView titleText;
    public final LinearLayout tabsContainer;
    public final SHPlayerView playerView;
    public final TabLayout tabLayout;
    public final TextView subtitleText;
    public final LinearLayout bottomContainer;
    public final ViewPager2 pager;

    /**
     * All fifteen parameters are positional and several share types: three are LinearLayout and
     * two are TextView. Swapping two of the same type still compiles but binds the wrong view.
     */
    public CoursePlayerBinding(
            CoordinatorLayout root,
            ConnectionManager toolbarBinding,
            NestedScrollView scrollView,
            LinearLayout headerLayout,
            AppBarLayout appBar,
            CoreShimmerView shimmerView,
            FrameLayout contentFrame,
            CollapsingToolbarLayout collapsingToolbar,
            TextView titleText,
            LinearLayout tabsContainer,
            SHPlayerView playerView,
            TabLayout tabLayout,
            TextView subtitleText,
            LinearLayout bottomContainer,
            ViewPager2 pager
    ) {
        // Each argument goes straight into the field of the same name, with no copying or
        // validation.
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.appBar = appBar;
        this.shimmerView = shimmerView;
        this.contentFrame = contentFrame;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.tabsContainer = tabsContainer;
        this.playerView = playerView;
        this.tabLayout = tabLayout;
        this.subtitleText = subtitleText;
        this.bottomContainer = bottomContainer;
        this.pager = pager;
    }

    @Override
    public View getRoot() {
        // The CoordinatorLayout is the view to hand to setContentView or return from onCreateView.
        return root;
    }
}
