/*
 * Binds activity_cloud_sessions, which must contain the tab strip, the ViewPager2 and the toolbar.
 * inflate looks them up in that order, keeping the current ID in id, and on the first null throws
 * a NullPointerException naming that resource. On success the three views and the root
 * CoordinatorLayout go to the constructor, and getRoot returns the root.
 */
package app.binding2;

import android.view.View;
import net.ralterex.medad.R;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class TabsBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final MaterialToolbar toolbar;

    /**
     * tabLayout and viewPager are only stored; nothing in this class links the tabs to the pager's
     * pages.
     */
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

    /** Inflates the cloud sessions screen (layout activity_cloud_sessions). */
    public static TabsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_cloud_sessions, null, false);
        int id = R.id.cloudSessionsTabs;
        TabLayout tabLayout = ViewBindings.findChildViewById(root, id);
        if (tabLayout != null) {
            id = R.id.cloudSessionsPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(root, id);
            if (viewPager != null) {
                id = R.id.cloudSessionsToolbar;
                MaterialToolbar toolbar = ViewBindings.findChildViewById(root, id);
                if (toolbar != null) {
                    return new TabsBinding((CoordinatorLayout) root, tabLayout, viewPager, toolbar);
                }
            }
        }
        // Reached only after a failed check. For example, with the tabs and pager present but no
        // toolbar, id is the toolbar ID and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
