/*
 * Binds the delete confirmation sheet layout to its LinearLayout root. Inflating optionally
 * attaches the root to a parent, and bind only wraps it, looking up no children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/**
 * Holds the delete confirmation sheet (layout bottom_sheet_delete_confirmation) that the users
 * sort sheet opens; only its root is bound.
 */
public final class BottomSheetDeleteConfirmationBinding implements ViewBinding {
    public final LinearLayout root;

    public BottomSheetDeleteConfirmationBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent the root gets default layout params and stays detached. The sheet that shows
     * it must add it itself.
     */
    public static BottomSheetDeleteConfirmationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetDeleteConfirmationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_delete_confirmation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetDeleteConfirmationBinding bind(View view) {
        // Never fails on a missing child because none is looked up. A root of another class makes
        // the LinearLayout cast throw.
        return new BottomSheetDeleteConfirmationBinding((LinearLayout) view);
    }
}
