/*
 * Binds the settings screen layout: inflate builds fragment_settings, optionally adds it to a
 * parent, and bind looks up each required view by id before building the binding in one step. The
 * lookups run in a fixed order inside a labeled block, and the first one that fails breaks out to
 * a NullPointerException naming that id. The dynamic-colour switch is stored twice, as
 * dynamicColorSwitch and settingSwitch, both pointing at the same object.
 */
package app.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;

import net.ralterex.medad.R;

/**
 * The settings screen: the three appearance cards, the dynamic-colour row and switch, and the
 * language row with its current language.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialCardView settingsLightAppearance;

  @NonNull
  public final MaterialCardView settingsDarkAppearance;

  @NonNull
  public final MaterialCardView settingsAutomaticAppearance;

  @NonNull
  public final LinearLayout dynamicColorRow;

  @NonNull
  public final MaterialSwitch dynamicColorSwitch;

  /** The dynamic-colour switch under the name the settings listeners read. */
  @NonNull
  public final MaterialSwitch settingSwitch;

  @NonNull
  public final LinearLayout languageRow;

  @NonNull
  public final TextView settingsLanguageTxt;

  private SettingsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialCardView settingsLightAppearance,
      @NonNull MaterialCardView settingsDarkAppearance, @NonNull MaterialCardView settingsAutomaticAppearance,
      @NonNull LinearLayout dynamicColorRow, @NonNull MaterialSwitch dynamicColorSwitch,
      @NonNull LinearLayout languageRow, @NonNull TextView settingsLanguageTxt) {
    this.rootView = rootView;
    this.settingsLightAppearance = settingsLightAppearance;
    this.settingsDarkAppearance = settingsDarkAppearance;
    this.settingsAutomaticAppearance = settingsAutomaticAppearance;
    this.dynamicColorRow = dynamicColorRow;
    this.dynamicColorSwitch = dynamicColorSwitch;
    // Same instance as dynamicColorSwitch, so a listener or checked state set through either name
    // affects the one switch.
    this.settingSwitch = dynamicColorSwitch;
    this.languageRow = languageRow;
    this.settingsLanguageTxt = settingsLanguageTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; the caller adds it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build layout params for the root;
    // attaching is done separately with addView so the method can return the new root rather than
    // the parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names exactly the view that was
    // missing.
    int id;
    // Each break leaves this block and skips the constructor; the method returns only when all
    // seven views are found.
    missingId: {
      id = R.id.settings_light_appearance;
      MaterialCardView settingsLightAppearance = ViewBindings.findChildViewById(rootView, id);
      if (settingsLightAppearance == null) {
        break missingId;
      }
      id = R.id.settings_dark_appearance;
      MaterialCardView settingsDarkAppearance = ViewBindings.findChildViewById(rootView, id);
      if (settingsDarkAppearance == null) {
        break missingId;
      }
      id = R.id.settings_automatic_appearance;
      MaterialCardView settingsAutomaticAppearance = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutomaticAppearance == null) {
        break missingId;
      }
      id = R.id.dynamic_color_row;
      LinearLayout dynamicColorRow = ViewBindings.findChildViewById(rootView, id);
      if (dynamicColorRow == null) {
        break missingId;
      }
      id = R.id.dynamic_color_switch;
      MaterialSwitch dynamicColorSwitch = ViewBindings.findChildViewById(rootView, id);
      if (dynamicColorSwitch == null) {
        break missingId;
      }
      id = R.id.language_row;
      LinearLayout languageRow = ViewBindings.findChildViewById(rootView, id);
      if (languageRow == null) {
        break missingId;
      }
      id = R.id.settings_language_txt;
      TextView settingsLanguageTxt = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageTxt == null) {
        break missingId;
      }
      // The root must be a NestedScrollView; another root type throws ClassCastException here even
      // though every child was found.
      return new SettingsBinding((NestedScrollView) rootView, settingsLightAppearance, settingsDarkAppearance,
          settingsAutomaticAppearance, dynamicColorRow, dynamicColorSwitch, languageRow, settingsLanguageTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
