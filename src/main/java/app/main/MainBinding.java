/*
 * Gives direct access to the views of activity_main. inflate builds the layout with no parent,
 * finds the navigation host and the bottom navigation by id, and throws at once if either is
 * absent. A binding made by inflate therefore always holds both views.
 */
package app.main;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import net.ralterex.medad.R;

/**
 * View binding for layout/activity_main: the tab host and the bottom navigation under it.
 */
public final class MainBinding implements ViewBinding {
  public final LinearLayout root;

  public final FragmentContainerView navHost;

  public final BottomNavigationView bottomNavigation;

  public MainBinding(LinearLayout root, FragmentContainerView navHost, BottomNavigationView bottomNavigation) {
    this.root = root;
    this.navHost = navHost;
    this.bottomNavigation = bottomNavigation;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static MainBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the root is returned on its own for the caller
    // to place.
    View view = inflater.inflate(R.layout.activity_main, null, false);
    FragmentContainerView navHost = ViewBindings.findChildViewById(view, R.id.main_nav_host);
    BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(view, R.id.main_bottom_navigation);
    // A missing id fails here with a NullPointerException that names the layout, rather than later
    // at first use.
    if (navHost == null || bottomNavigation == null) {
      throw new NullPointerException("Missing required view in activity_main");
    }
    // The cast assumes that activity_main's root is a LinearLayout.
    return new MainBinding((LinearLayout) view, navHost, bottomNavigation);
  }
}
