/*
 * Wraps the join-room sheet's root layout, its input field, the field's layout and the join
 * button, so callers read them as fields instead of looking them up. bind is the only factory. It
 * checks five views in a fixed order but builds the binding from three of them, while the
 * constructor stores whatever views it is given without checks.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ralterex.medad.R;

/**
 * Holds the views of the join-room sheet (included_bottom_sheet_dialog_edittext): the code or
 * link field, its layout (paste end icon, error) and the join button.
 */
public final class JoinRoomBinding implements ViewBinding {
    /**
     * The root is what getRoot returns, so it is the view the hosting sheet shows.
     */
    public final LinearLayout root;
    public final MaterialButton bshJoinRoomJoinBtn;
    public final TextInputEditText bshJoinRoomInput;
    public final TextInputLayout bshJoinRoomInputLayout;

    public JoinRoomBinding(LinearLayout root, MaterialButton joinButton, TextInputEditText input, TextInputLayout inputLayout) {
        this.root = root;
        this.bshJoinRoomJoinBtn = joinButton;
        this.bshJoinRoomInput = input;
        this.bshJoinRoomInputLayout = inputLayout;
    }

    /** Requires the body, button, field, field layout and title; a missing one is named in the exception. */
    public static JoinRoomBinding bind(View view) {
        // id is reassigned before each lookup, so when a check fails it still holds the id that
        // was missing and the exception can name that view.
        int id = R.id.bodyTextView;
        TextView body = ViewBindings.findChildViewById(view, id);
        if (body != null) {
            id = R.id.confirmButton;
            MaterialButton confirmButton = ViewBindings.findChildViewById(view, id);
            if (confirmButton != null) {
                id = R.id.editTextInput;
                TextInputEditText editText = ViewBindings.findChildViewById(view, id);
                if (editText != null) {
                    id = R.id.inputLayout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
                    if (inputLayout != null) {
                        id = R.id.titleTextView;
                        TextView title = ViewBindings.findChildViewById(view, id);
                        if (title != null) {
                            // The body and title are only checked for presence and are not kept.
                            // The cast throws ClassCastException if the root is not a
                            // LinearLayout.
                            return new JoinRoomBinding((LinearLayout) view, confirmButton, editText, inputLayout);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name,
        // so a missing confirm button is reported by the name of confirmButton.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }
}
