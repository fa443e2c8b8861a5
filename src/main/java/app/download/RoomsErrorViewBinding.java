/*
 * Holds the rooms list's error message and remove-filters button, built from views the caller
 * passes in.
 */
package app.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/** The error view of the rooms list (activity_rooms): a message and the remove-filters button. */
public final class RoomsErrorViewBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView errorText;
    public final MaterialButton btnRemoveFilters;

    public RoomsErrorViewBinding(LinearLayout rootView, TextView errorText, MaterialButton btnRemoveFilters) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.btnRemoveFilters = btnRemoveFilters;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
