/*
 * Binds the users statistics hint sheet layout to a LinearLayout root. inflate creates the layout,
 * attaches it only when asked, and bind wraps the root without looking up any children.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import net.ralterex.medad.R;

/**
 * The users statistics hint sheet of rooms management (layout bottom_sheet_sedi_hint); only its root is bound.
 */
public final class BottomSheetSediHintBinding implements ViewBinding {
    public final LinearLayout root;

    public BottomSheetSediHintBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent, so the root receives no parent layout params and is not
     * attached.
     */
    public static BottomSheetSediHintBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomSheetSediHintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottom_sheet_sedi_hint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomSheetSediHintBinding bind(View view) {
        // Only the cast can fail here, when the layout's root is not a LinearLayout.
        return new BottomSheetSediHintBinding((LinearLayout) view);
    }
}
