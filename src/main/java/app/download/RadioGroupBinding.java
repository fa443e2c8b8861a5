/*
 * Binds the transaction filter sheet: a RadioGroup with three radio options and two buttons inside
 * a LinearLayout root. inflate delegates to bind, which requires all six views. Only the group and
 * the two buttons are kept, so callers read the chosen option through choiceGroup.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.ralterex.medad.R;

public final class RadioGroupBinding implements ViewBinding {
    /**
     * Set by whichever constructor is used; bind always produces 1.
     */
    public final int variant;
    public final LinearLayout container;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final RadioGroup choiceGroup;

    /**
     * Variant 0. It differs from the other constructor only in where the RadioGroup sits: sixth
     * here, fourth there.
     */
    public RadioGroupBinding(LinearLayout container, MaterialButton firstButton, MaterialButton secondButton, RadioButton firstRadio, RadioButton secondRadio, RadioGroup choiceGroup, RadioButton thirdRadio) {
        this.variant = 0;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.choiceGroup = choiceGroup;
    }

    public RadioGroupBinding(LinearLayout container, MaterialButton firstButton, MaterialButton secondButton, RadioGroup choiceGroup, RadioButton firstRadio, RadioButton secondRadio, RadioButton thirdRadio) {
        this.variant = 1;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.choiceGroup = choiceGroup;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.container;
            default:
                return this.container;
        }
    }

    /** Inflates the transaction filter sheet (layout dialog_filter_transactions). */
    public static RadioGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so that parent only supplies layout parameters. A true
        // attachToParent with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_filter_transactions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up choiceGroup, rbFilterAll, rbFilterDeposit, rbFilterWithdraw, firstButton and
     * secondButton in that order. id is updated first each time, so the NullPointerException names
     * the earliest missing view.
     */
    public static RadioGroupBinding bind(View view) {
        int id = R.id.choiceGroup;
        RadioGroup choiceGroup = ViewBindings.findChildViewById(view, id);
        if (choiceGroup != null) {
            id = R.id.rbFilterAll;
            RadioButton all = ViewBindings.findChildViewById(view, id);
            if (all != null) {
                id = R.id.rbFilterDeposit;
                RadioButton deposit = ViewBindings.findChildViewById(view, id);
                if (deposit != null) {
                    id = R.id.rbFilterWithdraw;
                    RadioButton withdraw = ViewBindings.findChildViewById(view, id);
                    if (withdraw != null) {
                        id = R.id.firstButton;
                        MaterialButton firstButton = ViewBindings.findChildViewById(view, id);
                        if (firstButton != null) {
                            id = R.id.secondButton;
                            MaterialButton secondButton = ViewBindings.findChildViewById(view, id);
                            if (secondButton != null) {
                                // Passing the RadioGroup fourth matches only the second
                                // constructor, so this binding always has variant 1. The root must
                                // be a LinearLayout, or the cast throws ClassCastException.
                                return new RadioGroupBinding((LinearLayout) view, firstButton, secondButton, choiceGroup, all, deposit, withdraw);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
