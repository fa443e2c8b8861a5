/*
 * Inflates the dialog_add_flashcard layout and holds its LinearLayout root and cancel button.
 * There is no separate bind step: inflate does the lookup itself, so a binding can only come from
 * inflating a fresh view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/** The add-flashcard dialog: question and answer inputs and its cancel button. */
public final class DialogAddFlashcardBinding implements ViewBinding {
    public final LinearLayout root;
    public final MaterialButton dialogCancelButton;

    private DialogAddFlashcardBinding(LinearLayout root, MaterialButton dialogCancelButton) {
        this.root = root;
        this.dialogCancelButton = dialogCancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return this.root;
    }

    public static DialogAddFlashcardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the returned view is its own root. It is added to
        // the parent only when attachToParent is set, and before the cancel button is looked up.
        View view = inflater.inflate(R.layout.dialog_add_flashcard, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        MaterialButton cancel = ViewBindings.findChildViewById(view, R.id.dialog_cancel_button);
        if (cancel == null) {
            String resourceName = view.getResources().getResourceName(R.id.dialog_cancel_button);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new DialogAddFlashcardBinding((LinearLayout) view, cancel);
    }
}
