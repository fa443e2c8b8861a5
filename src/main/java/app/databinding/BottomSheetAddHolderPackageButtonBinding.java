/*
 * Binds the add-package sheet layout to a LinearLayout root. The inflate overloads create the
 * layout, optionally attach it to a parent, and wrap its root, and no child views are looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;

/**
 * The add-package sheet of rooms management (layout bottom_sheet_add_holder_package_button); only its root is bound.
 */
public final class BottomSheetAddHolderPackageButtonBinding implements ViewBinding {
    public final LinearLayout root;

    public BottomSheetAddHolderPackageButtonBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * The one-argument form inflates with no parent, so the root gets no parent layout params and
     * is never attached.
     */
    public static BottomSheetAddHolderPackageButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetAddHolderPackageButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_add_holder_package_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetAddHolderPackageButtonBinding bind(View view) {
        // No children are looked up, so this never throws for a missing view. Only the cast fails,
        // if the layout's root is not a LinearLayout.
        return new BottomSheetAddHolderPackageButtonBinding((LinearLayout) view);
    }
}
