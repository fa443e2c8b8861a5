/*
 * Holds the plan picker sheet's root, confirm button and plans list for code that reads them by
 * field name. There is no bind or inflate: the caller finds the views and passes them in, and
 * getRoot returns the stored root as given.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Holds the views of the subscription plan picker sheet (layout bottom_sheet_plans): the confirm
 * button and the plans list, under the names the first commit reads them by (the sheet's binding
 * was merged into app.download.dao.MultiPurposeHolder as its kind 26).
 */
public final class PlansSheetBinding implements ViewBinding {
    public final LinearLayout root;
    /** The confirm button. */
    public final MaterialButton secondary;
    /** The plans list. */
    public final RecyclerView secondaryText;

    public PlansSheetBinding(LinearLayout root, MaterialButton secondary, RecyclerView secondaryText) {
        this.root = root;
        this.secondary = secondary;
        this.secondaryText = secondaryText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
