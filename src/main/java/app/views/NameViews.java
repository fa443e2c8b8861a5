/*
 * Binds the edit-name dialog layout. inflate builds the view tree and finds each child by id, and
 * the constructor stores the views as public fields. getRoot returns the root LinearLayout for the
 * caller to show.
 */
package app.views;

import android.view.LayoutInflater;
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
 * Holds the views of the edit-name sheet: heading, message, the text field with its layout, an
 * error message and the confirm button.
 */
public final class NameViews implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView emailTextView;
    public final TextView title;
    public final TextInputLayout til;
    public final TextInputEditText editTextEmail;
    public final TextView message;
    public final MaterialButton confirmBtn;

    public NameViews(LinearLayout rootLayout, TextView emailTextView, TextView title, TextInputLayout til, TextInputEditText editTextEmail, TextView message, MaterialButton confirmBtn) {
        this.rootLayout = rootLayout;
        this.emailTextView = emailTextView;
        this.title = title;
        this.til = til;
        this.editTextEmail = editTextEmail;
        this.message = message;
        this.confirmBtn = confirmBtn;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public static NameViews inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add the root to its dialog
        // itself, and the root's own layout_ attributes from the XML are not applied.
        View view = inflater.inflate(R.layout.dialog_edit_name, null, false);
        // Views are matched to fields only by their position in the constructor, so reordering
        // either list silently swaps views. The cast requires the layout's top view to be a
        // LinearLayout, and an id that is not found gives a null field rather than an error.
        return new NameViews((LinearLayout) view,
                ViewBindings.findChildViewById(view, R.id.editNameHeading),
                ViewBindings.findChildViewById(view, R.id.editNameMessage),
                ViewBindings.findChildViewById(view, R.id.editNameLayout),
                ViewBindings.findChildViewById(view, R.id.editNameInput),
                ViewBindings.findChildViewById(view, R.id.editNameError),
                ViewBindings.findChildViewById(view, R.id.editNameConfirm));
    }
}
