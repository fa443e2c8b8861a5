/*
 * Holds the title, message and two buttons of the dialog_confirm layout under a LinearLayout root.
 * The one-argument inflate delegates with no parent and no attaching. The three-argument one
 * inflates detached, attaches on request and hands the view to bind. getMessage returns the same
 * view as the messageText field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/**
 * Holds the views of the confirm dialog: a title, a message and the confirm and cancel buttons.
 */
public final class DownloadsItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView messageText;
    public final MaterialButton confirmButton;
    public final MaterialButton cancelButton;

    public DownloadsItemBinding(LinearLayout root, TextView titleText, TextView messageText,
            MaterialButton confirmButton, MaterialButton cancelButton) {
        this.root = root;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static DownloadsItemBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root gets no layout params from a container, and because
        // attachToParent is false, addView is never reached.
        return inflate(inflater, null, false);
    }

    public static DownloadsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in turn; the first one missing names its resource in the
     * exception.
     */
    public static DownloadsItemBinding bind(View view) {
        // id is reassigned before each lookup, so when a nested check fails it still holds the
        // failing ID. For example, if confirm_button is absent, id is confirm_button when control
        // falls out to the throw below.
        int id = R.id.confirm_title;
        TextView titleText = ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.confirm_message;
            TextView messageText = ViewBindings.findChildViewById(view, id);
            if (messageText != null) {
                id = R.id.confirm_button;
                MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
                if (confirmButton != null) {
                    id = R.id.cancel_button;
                    MaterialButton cancelButton = ViewBindings.findChildViewById(view, id);
                    if (cancelButton != null) {
                        return new DownloadsItemBinding((LinearLayout) view, titleText, messageText, confirmButton, cancelButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every success path returns from
        // inside the nesting.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The message, as the rooms-management confirm dialogs name it. */
    public TextView getMessage() {
        return messageText;
    }
}
