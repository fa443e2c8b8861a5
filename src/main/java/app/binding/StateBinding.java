/*
 * One binding class shared by three different layouts, each with its own constructor. The chosen
 * constructor sets variant (0 for a scroll-view screen, 1 for a card, 2 for a linear sheet) and
 * stores its views in the same eleven shared fields, so what a field holds depends on the variant.
 * getRoot picks the root field by variant. inflatePhoneSheet builds variant 2 and then copies some
 * of its views into typed fields for the profile screen.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jakode.verifycodeedittext.VerifyCodeEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import net.ralterex.medad.R;

public final class StateBinding
implements ViewBinding {
    /**
     * Fixed by the constructor used. getRoot casts according to it, so a variant paired with a
     * root of another type fails there.
     */
    public final int variant;
    /**
     * The root in variants 0 and 2 (a scroll view and a linear layout respectively); a plain image
     * view in variant 1.
     */
    public final View container;
    public final View inputField;
    public final TextView titleLabel;
    /**
     * The root in variant 1; in variant 2 it holds the countdown text, and in variant 0 a card
     * that is not the root.
     */
    public final View card;
    public final View codeInput;
    public final TextView subtitle;
    public final View imageOne;
    public final View progress;
    public final View divider;
    public final View imageThree;
    public final View loader;

    /**
     * Variant 1 constructor, in which the card is the root. Every constructor must assign all the
     * final fields, so a new final field has to be assigned in all three constructors.
     */
    public StateBinding(MaterialCardView materialCardView, ImageView imageView, ImageView imageView2, ImageView imageView3, TextView textView, ImageView imageView4, TextView textView2, TextView textView3, ProgressBar progressBar, TextView textView4, LinearProgressIndicator linearProgressIndicator) {
        this.variant = 1;
        this.card = materialCardView;
        this.imageOne = imageView;
        this.container = imageView2;
        this.imageThree = imageView3;
        this.titleLabel = textView;
        this.inputField = imageView4;
        this.subtitle = textView2;
        this.codeInput = textView3;
        this.progress = progressBar;
        this.divider = textView4;
        this.loader = linearProgressIndicator;
    }

    @Override
    public final View getRoot() {
        // The casts check that the stored root has the type expected for its variant; for example,
        // a variant 0 binding whose container is not a NestedScrollView throws ClassCastException
        // here. Any variant other than 0 and 1 is treated as having a linear layout root.
        switch (this.variant) {
            case 0: {
                return (NestedScrollView)this.container;
            }
            case 1: {
                return (MaterialCardView)this.card;
            }
            default: {
                return (LinearLayout)this.container;
            }
        }
    }

    /**
     * Variant 2 constructor, used by inflatePhoneSheet; the first LinearLayout is the root.
     */
    public StateBinding(LinearLayout linearLayout, TextInputEditText textInputEditText, TextView textView, TextView textView2, VerifyCodeEditText verifyCodeEditText, TextInputEditText textInputEditText2, TextView textView3, TextView textView4, LinearLayout linearLayout2, MaterialButton materialButton, LinearLayout linearLayout3) {
        this.variant = 2;
        this.container = linearLayout;
        this.inputField = textInputEditText;
        this.titleLabel = textView;
        this.card = textView2;
        this.codeInput = verifyCodeEditText;
        this.subtitle = textInputEditText2;
        this.imageOne = textView3;
        this.progress = textView4;
        this.divider = linearLayout2;
        this.imageThree = materialButton;
        this.loader = linearLayout3;
    }

    /**
     * Variant 0 constructor; the NestedScrollView is the root and is stored in container.
     */
    public StateBinding(NestedScrollView nestedScrollView, MaterialButton materialButton, MaterialButton materialButton2, MaterialCardView materialCardView, TextView textView, TextInputEditText textInputEditText, ImageView imageView, ShapeableImageView shapeableImageView, FrameLayout frameLayout, TextInputEditText textInputEditText2, TextInputEditText textInputEditText3, TextInputLayout textInputLayout) {
        this.variant = 0;
        this.container = nestedScrollView;
        this.imageThree = materialButton;
        this.titleLabel = materialButton2;
        this.card = materialCardView;
        this.inputField = textInputEditText;
        this.imageOne = imageView;
        this.progress = shapeableImageView;
        this.divider = frameLayout;
        this.subtitle = textInputEditText2;
        this.codeInput = textInputEditText3;
        this.loader = textInputLayout;
    }

    /**
     * The phone-change sheet's views under the names the profile screen reads (set by
     * {@link #inflatePhoneSheet}; null in the other variants): the new number and its country code,
     * the code countdown and its "expired" line, and the two buttons.
     */
    public TextInputEditText editTextPhone;
    public TextInputEditText editTextCountryCode;
    public TextView authOtpTimer;
    public TextView authOtpTimerEnded;
    public MaterialButton verifyButton;
    public MaterialButton cancelButton;

    /**
     * Variant 2 as the profile's phone-change sheet (layout sheet_change_phone): inputField the
     * country code, subtitle the number, codeInput the code, progress the error line, divider the
     * number row, loader the code row, card and imageOne the countdown and its end, imageThree the
     * verify button.
     */
    public static StateBinding inflatePhoneSheet(LayoutInflater inflater) {
        // Inflated without a parent, so the sheet root's XML layout parameters are not applied
        // until the sheet's container adds it.
        View root = inflater.inflate(R.layout.sheet_change_phone, null, false);
        // Arguments are matched by position to the variant 2 constructor. Each cast checks the
        // found view's type, and an id missing from the layout yields null here.
        StateBinding binding = new StateBinding((LinearLayout) root,
                (TextInputEditText) root.findViewById(R.id.change_phone_country_code),
                (TextView) root.findViewById(R.id.change_phone_title),
                (TextView) root.findViewById(R.id.change_phone_timer),
                (VerifyCodeEditText) root.findViewById(R.id.change_phone_code),
                (TextInputEditText) root.findViewById(R.id.change_phone_number),
                (TextView) root.findViewById(R.id.change_phone_timer_ended),
                (TextView) root.findViewById(R.id.change_phone_error),
                (LinearLayout) root.findViewById(R.id.change_phone_number_row),
                (MaterialButton) root.findViewById(R.id.change_phone_verify),
                (LinearLayout) root.findViewById(R.id.change_phone_code_row));
        // These casts read back views stored a moment earlier, so they succeed whenever the
        // constructor casts did. titleLabel, codeInput, progress, divider and loader get no typed
        // alias and stay reachable only through the shared fields.
        binding.editTextPhone = (TextInputEditText) binding.subtitle;
        binding.editTextCountryCode = (TextInputEditText) binding.inputField;
        binding.authOtpTimer = (TextView) binding.card;
        binding.authOtpTimerEnded = (TextView) binding.imageOne;
        binding.verifyButton = (MaterialButton) binding.imageThree;
        // The cancel button has no slot in the constructor, so it is looked up separately; it is
        // the only alias not taken from a shared field.
        binding.cancelButton = root.findViewById(R.id.change_phone_cancel);
        return binding;
    }
}
