/*
 * Binds the member edit dialog: a title, a template text, a labelled free-text field, a labelled
 * dropdown, an error line and a submit button, all under a LinearLayout root. inflate builds
 * dialog_user_edit without attaching it and passes the root to bind. bind requires all eight
 * children in a fixed order and reports the first one missing. The constructor checks nothing, so
 * views passed to it directly skip those checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.ralterex.medad.R;

/**
 * Edit dialog of a course member: title, action template, free-text action, the access-plan dropdown, an error line and submit.
 */
public final class UserEditDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView actionTemplate;

  @NonNull
  public final TextInputLayout actionTextLabel;

  @NonNull
  public final TextInputEditText actionText;

  /**
   * actionSpinner is the TextInputLayout around dropdown, just as actionTextLabel wraps
   * actionText. The outer layout carries the hint and error display, and the inner view holds the
   * text.
   */
  @NonNull
  public final TextInputLayout actionSpinner;

  @NonNull
  public final MaterialAutoCompleteTextView dropdown;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final MaterialButton submit;

  public UserEditDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView actionTemplate, @NonNull TextInputLayout actionTextLabel, @NonNull TextInputEditText actionText, @NonNull TextInputLayout actionSpinner, @NonNull MaterialAutoCompleteTextView dropdown, @NonNull TextView errorView, @NonNull MaterialButton submit) {
    this.rootView = rootView;
    this.title = title;
    this.actionTemplate = actionTemplate;
    this.actionTextLabel = actionTextLabel;
    this.actionText = actionText;
    this.actionSpinner = actionSpinner;
    this.dropdown = dropdown;
    this.errorView = errorView;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied until the dialog places
    // the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the dialog's own root, which bind needs. The root is added to
    // parent only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.dialog_user_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block with id left on that view. For example, a
    // missing error line gives the resource name of user_edit_error, and the submit check is never
    // reached.
    missingId: {
      id = R.id.user_edit_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_edit_action_template;
      TextView actionTemplate = ViewBindings.findChildViewById(rootView, id);
      if (actionTemplate == null) {
        break missingId;
      }

      id = R.id.user_edit_action_text_label;
      TextInputLayout actionTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionTextLabel == null) {
        break missingId;
      }

      id = R.id.user_edit_action_text;
      TextInputEditText actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.user_edit_action_spinner;
      TextInputLayout actionSpinner = ViewBindings.findChildViewById(rootView, id);
      if (actionSpinner == null) {
        break missingId;
      }

      id = R.id.user_edit_dropdown;
      MaterialAutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.user_edit_error;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.user_edit_submit;
      MaterialButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // Reached only when all eight views exist. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new UserEditDialogBinding((LinearLayout) rootView, title, actionTemplate, actionTextLabel, actionText, actionSpinner, dropdown, errorView, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
