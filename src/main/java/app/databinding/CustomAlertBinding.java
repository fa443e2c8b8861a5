/*
 * Wraps the dialog_ticket_entry layout, whose root is a ScrollView, and exposes only its cancel
 * button besides the root. inflate inflates detached, adds the root to the parent on request, and
 * passes it to bind, which requires the dialog_cancel_button child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import net.ralterex.medad.R;

/**
 * The tickets list's entry dialog (layout dialog_ticket_entry): its text and the close button.
 */
public final class CustomAlertBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton dialogCancelButton;

  private CustomAlertBinding(@NonNull ScrollView rootView, @NonNull MaterialButton dialogCancelButton) {
    this.rootView = rootView;
    this.dialogCancelButton = dialogCancelButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_ticket_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAlertBinding bind(@NonNull View rootView) {
    // A missing button throws a NullPointerException carrying the resource name; the root is cast
    // to ScrollView only after the lookup succeeds.
    MaterialButton cancel = ViewBindings.findChildViewById(rootView, R.id.dialog_cancel_button);
    if (cancel == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.dialog_cancel_button));
    }
    return new CustomAlertBinding((ScrollView) rootView, cancel);
  }
}
