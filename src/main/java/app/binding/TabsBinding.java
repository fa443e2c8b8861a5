/*
 * Holds a coordinator root, an extended FAB, a tab layout and a ViewPager2, each set once by the
 * constructor, so a screen can reach the tabs, the pager and the FAB through fields. getRoot
 * returns the coordinator.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Takes the tab layout before the pager, which is the reverse of the field order; the
   * constructor assigns each one by name.
   */
  public TabsBinding(@NonNull CoordinatorLayout rootView, @NonNull ExtendedFloatingActionButton fab,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.fab = fab;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
