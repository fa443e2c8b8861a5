/*
 * Holds typed references to the rooms screen's views. inflate() builds the layout with no parent
 * and looks up each child once by id.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/** The rooms list screen (layout activity_rooms): toolbar, list and error view. */
public final class ActivityRoomsBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final MaterialToolbar toolbar;
    public final RecyclerView rvOpportunities;
    public final RoomsErrorViewBinding errorView;

    public ActivityRoomsBinding(CoordinatorLayout rootView, MaterialToolbar toolbar, RecyclerView rvOpportunities,
                                RoomsErrorViewBinding errorView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.rvOpportunities = rvOpportunities;
        this.errorView = errorView;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ActivityRoomsBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, which is then cast
        // to CoordinatorLayout.
        View root = inflater.inflate(R.layout.activity_rooms, null, false);
        // If the layout has no errorView, error is null and the following error.findViewById call
        // throws NullPointerException.
        LinearLayout error = root.findViewById(R.id.errorView);
        // The error view's LinearLayout becomes the root of the nested RoomsErrorViewBinding, and
        // its button is cast to MaterialButton.
        return new ActivityRoomsBinding((CoordinatorLayout) root, root.findViewById(R.id.toolbar),
                root.findViewById(R.id.rvOpportunities),
                new RoomsErrorViewBinding(error, error.findViewById(R.id.errorText),
                        (MaterialButton) error.findViewById(R.id.btnRemoveFilters)));
    }
}
