/*
 * Inflates the confirm dialog layout, checks that its title, message and both buttons exist, and
 * wraps them with the root so a dialog can set texts and click handlers by field.
 */
package dialogbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * View binding for layout/dialog_confirm_home: a title, a message and two buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  public final LinearLayout root;

  public final TextView titleText;

  public final TextView messageText;

  public final MaterialButton positiveButton;

  public final MaterialButton negativeButton;

  public ConfirmDialogBinding(LinearLayout root, TextView titleText, TextView messageText,
      MaterialButton positiveButton, MaterialButton negativeButton) {
    this.root = root;
    this.titleText = titleText;
    this.messageText = messageText;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * No parent is passed, so the root stays detached until a dialog takes it as content.
   */
  public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_confirm_home, null, false);
    TextView titleText = ViewBindings.findChildViewById(view, R.id.confirm_home_title);
    TextView messageText = ViewBindings.findChildViewById(view, R.id.confirm_home_message);
    MaterialButton positiveButton = ViewBindings.findChildViewById(view, R.id.confirm_home_positive);
    MaterialButton negativeButton = ViewBindings.findChildViewById(view, R.id.confirm_home_negative);
    // All four views are checked at once, so the message cannot tell which one was missing; no
    // binding is ever returned with a null field.
    if (titleText == null || messageText == null || positiveButton == null || negativeButton == null) {
      throw new NullPointerException("Missing required view in dialog_confirm_home");
    }
    // Reached only when every view was found; the cast requires the layout root to be a
    // LinearLayout.
    return new ConfirmDialogBinding((LinearLayout) view, titleText, messageText, positiveButton, negativeButton);
  }
}
