/*
 * Inflates or binds the shared status layout and returns its root and message text view. inflate
 * always inflates without attaching, then adds the view to the parent itself when asked. Both
 * paths go through bind, which looks up the message view by its id.
 */
package app.playback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

/**
 * View binding of an included empty-state block (layout/layout_status): its root and the text that
 * tells why the list is empty, under the two names the screens read ({@code title} and
 * {@code messageText}).
 */
public final class MultiTypeHolder implements ViewBinding {
    public final View root;
    public final TextView title;
    public final TextView messageText;

    /**
     * title and messageText hold the same TextView, so writing to either one changes the same
     * message.
     */
    public MultiTypeHolder(View root, TextView messageText) {
        this.root = root;
        this.title = messageText;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static MultiTypeHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent set to false, inflate returns the layout root itself, which bind
        // needs. Passing true would return the parent instead, so the view is added by hand.
        View root = inflater.inflate(R.layout.layout_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds an included layout_status; a missing message view names its resource. */
    public static MultiTypeHolder bind(View view) {
        TextView messageText = ViewBindings.findChildViewById(view, R.id.status_message);
        if (messageText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.status_message));
        }
        return new MultiTypeHolder(view, messageText);
    }

    /** Same as {@link #bind(View)}. */
    public static MultiTypeHolder bindLinearItem(View view) {
        return bind(view);
    }
}
