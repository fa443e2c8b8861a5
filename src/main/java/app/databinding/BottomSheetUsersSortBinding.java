/*
 * Binds the users sort sheet layout: its LinearLayout root and three text options. inflate creates
 * the layout, optionally attaches it, and bind finds the three options by ID. Unlike the other
 * bindings, bind does not check that the options exist, so the binding can hold null fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;

/**
 * The users sort sheet of rooms management (layout bottom_sheet_users_sort): newest and oldest first, and cancel.
 */
public final class BottomSheetUsersSortBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView canceTxtv;
    public final TextView userNewestTxtv;
    public final TextView userOldestTxtv;

    public BottomSheetUsersSortBinding(LinearLayout root, TextView canceTxtv, TextView userNewestTxtv, TextView userOldestTxtv) {
        this.root = root;
        this.canceTxtv = canceTxtv;
        this.userNewestTxtv = userNewestTxtv;
        this.userOldestTxtv = userOldestTxtv;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * With no parent the root has no parent layout params and remains detached until the caller
     * adds it.
     */
    public static BottomSheetUsersSortBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetUsersSortBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_users_sort, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetUsersSortBinding bind(View view) {
        // findViewById returns null when no view has the ID, so a missing option leaves its field
        // null instead of throwing. A null field then fails only when that field is first used.
        TextView canceTxtv = view.findViewById(R.id.canceTxtv);
        TextView userNewestTxtv = view.findViewById(R.id.userNewestTxtv);
        TextView userOldestTxtv = view.findViewById(R.id.userOldestTxtv);
        // The root is cast without any check of the children, and a non-LinearLayout root throws
        // ClassCastException.
        return new BottomSheetUsersSortBinding((LinearLayout) view, canceTxtv, userNewestTxtv, userOldestTxtv);
    }
}
