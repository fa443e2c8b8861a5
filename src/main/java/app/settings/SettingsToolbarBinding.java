/*
 * Binds the settings container screen's views once after inflation, so callers reach the toolbar,
 * its title text and the nav host through typed fields instead of repeated lookups. inflate finds
 * each child by id and fails at once if any is absent, and getRoot hands back the LinearLayout
 * root for the caller to show.
 */
package app.settings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import net.ralterex.medad.R;

/**
 * View binding for layout/activity_settings_container: the toolbar with its title and the settings
 * nav host.
 */
public final class SettingsToolbarBinding implements ViewBinding {
  public final LinearLayout root;

  public final MaterialToolbar toolbar;

  public final TextView toolbarTitle;

  public final FragmentContainerView settingsContainer;

  public SettingsToolbarBinding(LinearLayout root, MaterialToolbar toolbar, TextView toolbarTitle,
      FragmentContainerView settingsContainer) {
    this.root = root;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.settingsContainer = settingsContainer;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Inflating with a null parent and no attach leaves the caller to place the root, for example
   * with setContentView.
   */
  public static SettingsToolbarBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.activity_settings_container, null, false);
    MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.settings_toolbar);
    TextView toolbarTitle = ViewBindings.findChildViewById(view, R.id.settings_toolbar_title);
    FragmentContainerView container = ViewBindings.findChildViewById(view, R.id.settings_container);
    // One check covers all three lookups, so the message does not say which id was absent.
    if (toolbar == null || toolbarTitle == null || container == null) {
      throw new NullPointerException("Missing required view in activity_settings_container");
    }
    // The layout's root must be a LinearLayout; any other root type fails this cast with
    // ClassCastException.
    return new SettingsToolbarBinding((LinearLayout) view, toolbar, toolbarTitle, container);
  }
}
