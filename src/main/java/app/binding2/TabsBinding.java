package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a toolbar, tabs and pager screen, with the coordinator layout as root.
 */
public final class TabsBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final MaterialToolbar toolbar;

    public TabsBinding(CoordinatorLayout coordinatorLayout, TabLayout tabLayout, ViewPager2 viewPager2, MaterialToolbar materialToolbar) {
        this.rootLayout = coordinatorLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.toolbar = materialToolbar;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
