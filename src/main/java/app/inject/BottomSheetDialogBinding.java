/*
 * Binds the language bottom sheet's views. inflate loads the layout, looks up its three rows and
 * their check marks by id, and builds the binding, whose root is the layout's top LinearLayout.
 * The caller attaches root to its dialog.
 */
package app.inject;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * View binding for layout/bottom_sheet_language, the language sheet: three rows (the system's
 * language, Persian, English) each with the check mark of the current choice.
 */
public final class BottomSheetDialogBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * This is the system-language row, and rbDefaultCheck is its mark.
   */
  public final LinearLayout rbDefault;

  /**
   * This is the Persian row, and rbDarkCheck is its mark.
   */
  public final LinearLayout rbDark;

  /**
   * This is the English row, and rbLightCheck is its mark.
   */
  public final LinearLayout rbLight;

  public final ImageView rbDefaultCheck;

  public final ImageView rbDarkCheck;

  public final ImageView rbLightCheck;

  public BottomSheetDialogBinding(LinearLayout root, LinearLayout rbDefault, LinearLayout rbDark,
      LinearLayout rbLight, ImageView rbDefaultCheck, ImageView rbDarkCheck, ImageView rbLightCheck) {
    this.root = root;
    this.rbDefault = rbDefault;
    this.rbDark = rbDark;
    this.rbLight = rbLight;
    this.rbDefaultCheck = rbDefaultCheck;
    this.rbDarkCheck = rbDarkCheck;
    this.rbLightCheck = rbLightCheck;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static BottomSheetDialogBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's XML layout params take effect only once the caller attaches it to
    // a container.
    View view = inflater.inflate(R.layout.bottom_sheet_language, null, false);
    LinearLayout rbDefault = ViewBindings.findChildViewById(view, R.id.language_system_row);
    LinearLayout rbDark = ViewBindings.findChildViewById(view, R.id.language_persian_row);
    LinearLayout rbLight = ViewBindings.findChildViewById(view, R.id.language_english_row);
    ImageView rbDefaultCheck = ViewBindings.findChildViewById(view, R.id.language_system_check);
    ImageView rbDarkCheck = ViewBindings.findChildViewById(view, R.id.language_persian_check);
    ImageView rbLightCheck = ViewBindings.findChildViewById(view, R.id.language_english_check);
    // Any one missing view fails the whole inflation, so no field of a returned binding is null.
    if (rbDefault == null || rbDark == null || rbLight == null || rbDefaultCheck == null
        || rbDarkCheck == null || rbLightCheck == null) {
      throw new NullPointerException("Missing required view in bottom_sheet_language");
    }
    // The cast needs the layout's top element to be a LinearLayout; otherwise it throws
    // ClassCastException.
    return new BottomSheetDialogBinding((LinearLayout) view, rbDefault, rbDark, rbLight,
        rbDefaultCheck, rbDarkCheck, rbLightCheck);
  }
}
