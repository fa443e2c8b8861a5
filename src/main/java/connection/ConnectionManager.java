/*
 * View binding for the shared status panel. It inflates or wraps the layout, looks up the message
 * text and the action button, and exposes them under other getter names that some screens use.
 * bind is the only lookup path; inflate just builds the view tree and hands it to bind.
 */
package connection;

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
 * Holds the views of the included status layout (layout_status): the message shown when a list
 * fails or is empty, and the button that retries.
 */
public final class ConnectionManager implements ViewBinding {
    public final LinearLayout root;
    public final TextView messageText;
    public final MaterialButton actionButton;

    public ConnectionManager(LinearLayout root, TextView messageText, MaterialButton actionButton) {
        this.root = root;
        this.messageText = messageText;
        this.actionButton = actionButton;
    }

    /** The action button, where a screen names it as the retry of a failed load. */
    public MaterialButton getRetryButton() {
        return actionButton;
    }

    /** The message, under the name some screens give it. */
    public TextView getMessageView() {
        return messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static ConnectionManager inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false and added by hand afterwards, so the parent still
        // supplies layout params and bind sees the same root either way.
        View root = inflater.inflate(R.layout.layout_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required child in turn; the first one missing names its resource in the
     * exception.
     */
    public static ConnectionManager bind(View view) {
        // id always holds the id being looked up, so the exception after the chain names the first
        // missing child. For example, with status_message present and status_action absent, the
        // message names status_action.
        int id = R.id.status_message;
        TextView messageText = ViewBindings.findChildViewById(view, id);
        if (messageText != null) {
            id = R.id.status_action;
            MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
            if (actionButton != null) {
                // The cast assumes the layout's root is a LinearLayout; any other root type throws
                // ClassCastException.
                return new ConnectionManager((LinearLayout) view, messageText, actionButton);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
