/*
 * Binds the views of a confirmation dialog's layout. inflate loads it without a parent, looks up
 * the message, the warning line and the two buttons by id, and returns a binding whose root is the
 * top LinearLayout. The caller sets the texts and click listeners and attaches root to a dialog.
 */
package app.inject;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * View binding for layout/dialog_three_options: a message, a warning line and two buttons.
 */
public final class DialogThreeOptionsBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView dialogMessage;

  public final TextView warning;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public DialogThreeOptionsBinding(LinearLayout root, TextView dialogMessage, TextView warning,
      MaterialButton positiveButton, MaterialButton negativeButton) {
    this.root = root;
    this.dialogMessage = dialogMessage;
    this.warning = warning;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static DialogThreeOptionsBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from XML are applied only when the dialog
    // attaches the view.
    View view = inflater.inflate(R.layout.dialog_three_options, null, false);
    TextView dialogMessage = ViewBindings.findChildViewById(view, R.id.three_options_message);
    TextView warning = ViewBindings.findChildViewById(view, R.id.three_options_warning);
    MaterialButton positiveButton = ViewBindings.findChildViewById(view, R.id.three_options_positive);
    MaterialButton negativeButton = ViewBindings.findChildViewById(view, R.id.three_options_negative);
    // If any view is missing, inflation fails at once with a NullPointerException that names the
    // layout.
    if (dialogMessage == null || warning == null || positiveButton == null || negativeButton == null) {
      throw new NullPointerException("Missing required view in dialog_three_options");
    }
    // The cast requires a LinearLayout at the top of the layout, or it throws ClassCastException.
    return new DialogThreeOptionsBinding((LinearLayout) view, dialogMessage, warning, positiveButton, negativeButton);
  }
}
