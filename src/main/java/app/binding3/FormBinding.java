/*
 * Keeps three children of a form whose root is a LinearLayout: an auto-complete email field, a
 * label and the submit button, each exposed as a public field for direct use.
 */
package app.binding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FormBinding implements ViewBinding {
    public final LinearLayout root;
    
    public final MaterialAutoCompleteTextView emailField;
    public final TextView label;
    public final MaterialButton submitButton;
    
    @Override
    public View getRoot() {
    return this.root;
  }
    
  /**
   * Takes nine views in layout order but stores four; label comes from the seventh argument tv,
   * not from tv0 or tv1, so callers must keep this argument order.
   */
  public FormBinding(
      LinearLayout root,
      TextInputLayout pTiLayout, MaterialAutoCompleteTextView email,
      TextView tv0,
      TextInputEditText pTiet, TextInputLayout pTil0,
      TextView tv,
      MaterialButton submitButton,
      TextView tv1
  ) {
    this.root = root;
    this.emailField = email;
    this.label = tv;
    this.submitButton = submitButton;
  }
}
