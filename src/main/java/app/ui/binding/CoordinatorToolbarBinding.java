/*
 * Pairs a CoordinatorLayout root with its MaterialToolbar as final fields so screens can reach the
 * toolbar directly. getRoot returns the root as ViewBinding requires.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class CoordinatorToolbarBinding implements ViewBinding {
  public final CoordinatorLayout root;

  public final MaterialToolbar toolbar;

  public CoordinatorToolbarBinding(CoordinatorLayout root, MaterialToolbar toolbar) {
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
