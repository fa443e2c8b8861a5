/*
 * Inflates or wraps the add-forum dialog layout and looks up its submit button. Binding fails fast
 * when that button is absent, instead of handing back a binding with a null button.
 */
package popups;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/** Views of the add-forum dialog: the title and text inputs and the submit button. */
public final class ForumDialogBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton button;

    private ForumDialogBinding(LinearLayout root, MaterialButton button) {
        this.root = root;
        this.button = button;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static ForumDialogBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached, so whatever shows it decides its layout
        // parameters.
        return bind(inflater.inflate(R.layout.dialog_add_forum, null, false));
    }

    public static ForumDialogBinding bind(View view) {
        // Searched for among the views below the root, not on the root itself.
        MaterialButton button = ViewBindings.findChildViewById(view, R.id.add_forum_submit);
        if (button == null) {
            // The id's resource name goes into the message, so the exception alone tells which
            // view was missing.
            String resourceName = view.getResources().getResourceName(R.id.add_forum_submit);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayout. Any other root type throws ClassCastException here.
        return new ForumDialogBinding((LinearLayout) view, button);
    }
}
