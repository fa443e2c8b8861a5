/*
 * Binds the room session card layout into final fields. inflate always creates the layout
 * unattached and passes it to bind. bind checks the seven children one after another and either
 * builds the binding or throws, naming the first ID it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Holds the views of a room session card (adapter_download_card): date, participants, duration
 * with its icon, and the play, delete and action buttons.
 */
public final class AdapterDownloadCardBinding implements ViewBinding {
    public final MaterialCardView root;
    public final TextView dateText;
    public final TextView messagesText;
    public final TextView durationText;
    public final ImageView durationIcon;
    public final MaterialButton playButton;
    public final MaterialButton deleteButton;
    public final MaterialButton actionButton;

    public AdapterDownloadCardBinding(MaterialCardView root, TextView dateText, TextView messagesText, TextView durationText,
                                      ImageView durationIcon, MaterialButton playButton, MaterialButton deleteButton,
                                      MaterialButton actionButton) {
        this.root = root;
        this.dateText = dateText;
        this.messagesText = messagesText;
        this.durationText = durationText;
        this.durationIcon = durationIcon;
        this.playButton = playButton;
        this.deleteButton = deleteButton;
        this.actionButton = actionButton;
    }

    /**
     * There is no attachToParent overload, so the caller always adds the root itself. Passing the
     * parent still lets it supply layout params.
     */
    public static AdapterDownloadCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.adapter_download_card, parent, false));
    }

    /** A missing child throws an exception naming the first ID that was not found. */
    public static AdapterDownloadCardBinding bind(View view) {
        // id always holds the last ID looked up, so a failed lookup falls out of the nesting to
        // the throw with that ID. For example, if dateText and messagesText are found but
        // durationText is not, the message names durationText and the later IDs are never
        // searched.
        int id = R.id.dateText;
        TextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText != null) {
            id = R.id.messagesText;
            TextView messagesText = ViewBindings.findChildViewById(view, id);
            if (messagesText != null) {
                id = R.id.durationText;
                TextView durationText = ViewBindings.findChildViewById(view, id);
                if (durationText != null) {
                    id = R.id.durationIcon;
                    ImageView durationIcon = ViewBindings.findChildViewById(view, id);
                    if (durationIcon != null) {
                        id = R.id.playButton;
                        MaterialButton playButton = ViewBindings.findChildViewById(view, id);
                        if (playButton != null) {
                            id = R.id.deleteButton;
                            MaterialButton deleteButton = ViewBindings.findChildViewById(view, id);
                            if (deleteButton != null) {
                                id = R.id.actionButton;
                                MaterialButton actionButton = ViewBindings.findChildViewById(view, id);
                                if (actionButton != null) {
                                    // The root is cast only after all seven children are found. A
                                    // layout whose root is not a card therefore fails with
                                    // ClassCastException rather than the missing-view message.
                                    return new AdapterDownloadCardBinding((MaterialCardView) view, dateText, messagesText,
                                            durationText, durationIcon, playButton, deleteButton, actionButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the ID in
        // package:type/entry form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
