/*
 * Binds fragment_user_profile_form, whose root is a NestedScrollView. inflate creates the layout
 * with no parent and passes fifteen looked-up children, plus the root, to the constructor in
 * parameter order. Two accessors return the progress bar and the third text field under other
 * names; they return the same objects as the fields. getRoot returns the scroll view, so callers
 * attach that rather than container.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.ralterex.medad.core_ui.view.CoreShimmerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import net.ralterex.medad.R;

public final class FormBinding implements ViewBinding {

    public final NestedScrollView scrollView;
    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final TextView title;
    public final MaterialCardView card;
    public final MaterialButton submitButton;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailLayout;
    public final ShapeableImageView avatar;
    public final ProgressBar progress;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordLayout;
    public final LinearLayout actionsRow;
    public final TextInputEditText confirmInput;
    public final TextInputLayout confirmLayout;
    public final CoreShimmerView shimmer;

    /**
     * The three TextInputEditText and three TextInputLayout parameters come in input/layout pairs
     * for email, password and confirm. Swapping two parameters of the same type compiles but wires
     * the wrong field.
     */
    public FormBinding(NestedScrollView nestedScrollView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, MaterialCardView materialCardView, MaterialButton materialButton, TextInputEditText noDim, TextInputLayout textInputLayout, ShapeableImageView shapeableImageView, ProgressBar progressBar, TextInputEditText noDim2, TextInputLayout textInputLayout2, LinearLayout linearLayout3, TextInputEditText textInputEditText, TextInputLayout textInputLayout3, CoreShimmerView profileBarView) {
        this.scrollView = nestedScrollView;
        this.container = linearLayout;
        this.contentLayout = linearLayout2;
        this.title = textView;
        this.card = materialCardView;
        this.submitButton = materialButton;
        this.emailInput = noDim;
        this.emailLayout = textInputLayout;
        this.avatar = shapeableImageView;
        this.progress = progressBar;
        this.passwordInput = noDim2;
        this.passwordLayout = textInputLayout2;
        this.actionsRow = linearLayout3;
        this.confirmInput = textInputEditText;
        this.confirmLayout = textInputLayout3;
        this.shimmer = profileBarView;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        // The scroll view is the root, so the whole form scrolls as one; the LinearLayout fields
        // are views found beneath it.
        return this.scrollView;
    }

    /** The avatar upload's spinner, under the name the profile screen reads. */
    public final ProgressBar getUserProfileImageProgress() {
        // Returns the progress field itself, so both names refer to one ProgressBar.
        return this.progress;
    }

    /** The third field (the phone number on the profile screen). */
    public final TextInputEditText getPhoneInput() {
        // Returns confirmInput, so code going through getPhoneInput or through confirmInput reads
        // and writes the same field's text.
        return this.confirmInput;
    }

    public static FormBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the scroll view's own layout_ attributes are resolved only
        // once a caller adds it to a container.
        View view = inflater.inflate(R.layout.fragment_user_profile_form, null, false);
        // Lookups are not checked for null: an ID absent from the layout leaves its field null,
        // which fails later at first use. Each generic result is cast to its parameter's type
        // here.
        return new FormBinding((NestedScrollView) view,
                ViewBindings.findChildViewById(view, R.id.profileFormContainer),
                ViewBindings.findChildViewById(view, R.id.profileFormContent),
                ViewBindings.findChildViewById(view, R.id.profileFormTitle),
                ViewBindings.findChildViewById(view, R.id.profileFormCard),
                ViewBindings.findChildViewById(view, R.id.profileFormSubmit),
                ViewBindings.findChildViewById(view, R.id.profileFormEmailInput),
                ViewBindings.findChildViewById(view, R.id.profileFormEmailLayout),
                ViewBindings.findChildViewById(view, R.id.profileFormAvatar),
                ViewBindings.findChildViewById(view, R.id.profileFormProgress),
                ViewBindings.findChildViewById(view, R.id.profileFormPasswordInput),
                ViewBindings.findChildViewById(view, R.id.profileFormPasswordLayout),
                ViewBindings.findChildViewById(view, R.id.profileFormActionsRow),
                ViewBindings.findChildViewById(view, R.id.profileFormConfirmInput),
                ViewBindings.findChildViewById(view, R.id.profileFormConfirmLayout),
                ViewBindings.findChildViewById(view, R.id.profileFormShimmer));
    }
}
