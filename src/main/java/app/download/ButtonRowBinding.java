/*
 * Holds the row of two date buttons from layout date_range_buttons, built either by inflating that
 * layout or by binding a view that is already inflated. Both inflate overloads end in bind, which
 * looks up the two buttons by id and fails at once if either is absent. It wraps them with the
 * root LinearLayout, and getRoot hands that root back to whoever places it in a dialog.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowBinding implements ViewBinding {
    /**
     * Selects a branch in getRoot. bind always sets 0, and every branch returns the same
     * container, so the value never changes the result.
     */
    public final int variant;
    public final LinearLayout container;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;

    public ButtonRowBinding(LinearLayout container, MaterialButton firstButton, MaterialButton secondButton, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    /** Inflates the two date buttons (start, end) of a date-range dialog (layout date_range_buttons). */
    public static ButtonRowBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only for layout parameters, with attachToRoot false, and
     * attaching is then done here by addView. attachToParent true therefore needs a non-null
     * parent, or addView throws NullPointerException.
     */
    public static ButtonRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(net.ralterex.medad.R.layout.date_range_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The id variable is updated before each lookup, so the exception names the first missing
     * view. For example, with first_date_button present and second_date_button absent, the message
     * ends in the second id's resource name. The root must be a LinearLayout, or the cast throws
     * ClassCastException.
     */
    public static ButtonRowBinding bind(View rootView) {
        int id = net.ralterex.medad.R.id.first_date_button;
        MaterialButton firstButton = rootView.findViewById(id);
        if (firstButton != null) {
            id = net.ralterex.medad.R.id.second_date_button;
            MaterialButton secondButton = rootView.findViewById(id);
            if (secondButton != null) {
                return new ButtonRowBinding((LinearLayout) rootView, firstButton, secondButton, 0);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return this.container;
            case 1:
                return this.container;
            default:
                return this.container;
        }
    }

    /** The first button, as the date filter sheets name it: it picks the start date. */
    public MaterialButton getStartButton() {
        return firstButton;
    }

    /** The second button: it picks the end date. */
    public MaterialButton getEndButton() {
        return secondButton;
    }
}
