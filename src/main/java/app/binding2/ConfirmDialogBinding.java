/*
 * Inflates the sign-out confirmation layout and keeps its two buttons for the dialog's click
 * handling. inflate is the only factory: it inflates without a parent and passes the root, plus
 * the two buttons found under it, straight to the constructor. There is no separate bind step.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * The profile's sign-out confirmation (layout dialog_confirm_logout): its message and the cancel and
 * confirm buttons.
 */
public final class ConfirmDialogBinding implements ViewBinding {

    /**
     * The root is private and reached only through getRoot, unlike the two public buttons.
     */
    private final LinearLayout root;
    public final MaterialButton cancelButton;
    public final MaterialButton confirmButton;

    public ConfirmDialogBinding(LinearLayout root, MaterialButton cancelButton, MaterialButton confirmButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static ConfirmDialogBinding inflate(LayoutInflater inflater) {
        // With a null parent the root's layout attributes are not applied. The root must be a
        // LinearLayout or the cast throws ClassCastException.
        View view = inflater.inflate(R.layout.dialog_confirm_logout, null, false);
        return new ConfirmDialogBinding((LinearLayout) view,
                view.findViewById(R.id.confirm_dialog_cancel),
                view.findViewById(R.id.confirm_dialog_confirm));
    }
}
