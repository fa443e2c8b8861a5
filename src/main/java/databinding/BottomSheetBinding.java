/*
 * Binds the quick-upload sheet layout to twelve typed views. inflate builds the layout and hands
 * it to bind. bind looks up each required view in a fixed order and, through the helper missing,
 * throws as soon as one is absent, without looking up the views after it. A successful bind
 * therefore has every field set, and its root is the view passed in, cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import net.ralterex.medad.R;
import net.ralterex.medad.lib_player.ui.SHPlayerView;

/**
 * The home screen's quick video upload sheet: pick a video (file or link), preview it, choose an
 * administered course and submit.
 */
public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaterialButtonToggleGroup roleToggle;

  @NonNull
  public final TextView summaryView;

  /**
   * Bound from the id bsh_file_layout, despite its generic name.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SHPlayerView bshPlayerView;

  @NonNull
  public final MaterialButton bshAddBtn;

  @NonNull
  public final MaterialButton bshPlayBtn;

  /**
   * Bound from the id bsh_url_layout.
   */
  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final MaterialAutoCompleteTextView bshCourseDropdownInput;

  @NonNull
  public final MaterialButton bshCourseRefreshBtn;

  @NonNull
  public final MaterialButton bshSubmitBtn;

  public BottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeIcon, @NonNull MaterialButtonToggleGroup roleToggle, @NonNull TextView summaryView, @NonNull LinearLayout linearLayout, @NonNull SHPlayerView bshPlayerView, @NonNull MaterialButton bshAddBtn, @NonNull MaterialButton bshPlayBtn, @NonNull TextInputLayout textInputLayout, @NonNull MaterialAutoCompleteTextView bshCourseDropdownInput, @NonNull MaterialButton bshCourseRefreshBtn, @NonNull MaterialButton bshSubmitBtn) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.roleToggle = roleToggle;
    this.summaryView = summaryView;
    this.linearLayout = linearLayout;
    this.bshPlayerView = bshPlayerView;
    this.bshAddBtn = bshAddBtn;
    this.bshPlayBtn = bshPlayBtn;
    this.textInputLayout = textInputLayout;
    this.bshCourseDropdownInput = bshCourseDropdownInput;
    this.bshCourseRefreshBtn = bshCourseRefreshBtn;
    this.bshSubmitBtn = bshSubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, which is the same object that was inflated.
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and added to parent only when asked, so the parent
    // still supplies layout params. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_home_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so at each throw it is the id that just returned null.
    int id;
    // The close icon is checked first; the order of these checks decides which view the error
    // names when several are missing.
    id = R.id.bsh_close_icon;
    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
    if (closeIcon == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_role_toggle;
    MaterialButtonToggleGroup roleToggle = ViewBindings.findChildViewById(rootView, id);
    if (roleToggle == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_summary;
    TextView summaryView = ViewBindings.findChildViewById(rootView, id);
    if (summaryView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_file_layout;
    LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
    if (linearLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_player_view;
    SHPlayerView bshPlayerView = ViewBindings.findChildViewById(rootView, id);
    if (bshPlayerView == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_add_btn;
    MaterialButton bshAddBtn = ViewBindings.findChildViewById(rootView, id);
    if (bshAddBtn == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_play_btn;
    MaterialButton bshPlayBtn = ViewBindings.findChildViewById(rootView, id);
    if (bshPlayBtn == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_url_layout;
    TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
    if (textInputLayout == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_course_dropdown_input;
    MaterialAutoCompleteTextView bshCourseDropdownInput = ViewBindings.findChildViewById(rootView, id);
    if (bshCourseDropdownInput == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_course_refresh_btn;
    MaterialButton bshCourseRefreshBtn = ViewBindings.findChildViewById(rootView, id);
    if (bshCourseRefreshBtn == null) {
      throw missing(rootView, id);
    }
    id = R.id.bsh_submit_btn;
    MaterialButton bshSubmitBtn = ViewBindings.findChildViewById(rootView, id);
    if (bshSubmitBtn == null) {
      throw missing(rootView, id);
    }
    // The cast to LinearLayout throws ClassCastException if the layout's root is another type.
    return new BottomSheetBinding((LinearLayout) rootView, closeIcon, roleToggle, summaryView, linearLayout, bshPlayerView, bshAddBtn, bshPlayBtn, textInputLayout, bshCourseDropdownInput, bshCourseRefreshBtn, bshSubmitBtn);
  }

  /**
   * Builds the exception rather than throwing it, so each call site writes throw itself and Java
   * treats that path as ending there. The message carries the view's resource name, not its
   * number.
   */
  private static NullPointerException missing(View rootView, int id) {
    String missingId = rootView.getResources().getResourceName(id);
    return new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
