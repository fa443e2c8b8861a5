/*
 * Holds the views of the one-time-code screen as public final fields, set once by the constructor.
 * getRoot returns the LinearLayout that hosts them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.ui.views.OtpCodeInput;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding for layout/fragment_otp, the code screen: the code field (also read as
 * secondInput), the verify button, the countdown and the resend button shown when it ends, and
 * the edit-number button.
 */
public final class OtpBinding implements ViewBinding {
  public final LinearLayout root;

  public final OtpCodeInput authOtpInput;

  /**
   * secondInput is not a separate view. The constructor points it at the same OtpCodeInput as
   * authOtpInput, so both names reach one field.
   */
  public final OtpCodeInput secondInput;

  public final ExtendedFloatingActionButton authOtpButton;

  public final TextView authOtpTimer;

  public final MaterialButton authOtpTimerEnded;

  public final MaterialButton editNumberButton;

  /**
   * The constructor takes six views but fills seven fields, because secondInput reuses
   * authOtpInput; nothing is checked for null.
   */
  public OtpBinding(LinearLayout root, OtpCodeInput authOtpInput,
      ExtendedFloatingActionButton authOtpButton, TextView authOtpTimer,
      MaterialButton authOtpTimerEnded, MaterialButton editNumberButton) {
    this.root = root;
    this.authOtpInput = authOtpInput;
    this.secondInput = authOtpInput;
    this.authOtpButton = authOtpButton;
    this.authOtpTimer = authOtpTimer;
    this.authOtpTimerEnded = authOtpTimerEnded;
    this.editNumberButton = editNumberButton;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
