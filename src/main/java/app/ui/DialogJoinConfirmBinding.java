/*
 * Holds the join-confirm dialog's root, two buttons and checkbox, which the code that inflates the
 * layout passes in; the class does no lookup of its own.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The dialog that confirms joining (activating) a course on this device: join and cancel buttons
 * and the confirmation checkbox (layout dialog_join_confirm, bound where it is inflated).
 */
public final class DialogJoinConfirmBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialButton joinButton;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final MaterialCheckBox checkBox;

  public DialogJoinConfirmBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton joinButton,
      @NonNull MaterialButton cancelButton, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.joinButton = joinButton;
    this.cancelButton = cancelButton;
    this.checkBox = checkBox;
  }

  /**
   * Declared to return LinearLayout rather than View, so callers get the typed root without a
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
