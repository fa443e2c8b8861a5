/*
 * Holds direct references to the views of a form layout so callers can reach them without lookups:
 * a ConstraintLayout root, two TextInputEditText fields and an ExtendedFloatingActionButton.
 * getRoot hands back the root to satisfy ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ConstraintFormBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final TextInputEditText firstInput;

  public final ExtendedFloatingActionButton submitButton;

  public final TextInputEditText secondInput;

  /**
   * Stores each view exactly as given, with no null checks, so callers must pass the views that
   * belong to this root.
   */
  public ConstraintFormBinding(ConstraintLayout root, TextInputEditText firstInput,
      ExtendedFloatingActionButton submitButton, TextInputEditText secondInput) {
    this.root = root;
    this.firstInput = firstInput;
    this.submitButton = submitButton;
    this.secondInput = secondInput;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
