/*
 * Holds the registration-details views as public final fields, stored exactly as passed with no
 * null checks. getRoot returns the LinearLayout that hosts them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for layout/fragment_registration_details: first name (required), last name
 * (optional), the terms check box and the submit button.
 */
public final class RegistrationDetailsBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * firstInput holds the first name and secondInput the last name, in the same order as the
   * constructor's parameters.
   */
  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final MaterialCheckBox checkBox;

  /**
   * submitButton is a separate field, so callers enable it or listen on it without looking it up.
   */
  public final ExtendedFloatingActionButton submitButton;

  public RegistrationDetailsBinding(LinearLayout root, TextInputEditText firstInput,
      TextInputEditText secondInput, MaterialCheckBox checkBox,
      ExtendedFloatingActionButton submitButton) {
    this.root = root;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.checkBox = checkBox;
    this.submitButton = submitButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
