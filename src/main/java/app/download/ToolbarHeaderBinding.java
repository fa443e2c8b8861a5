/*
 * Inflates the rooms-management container layout and binds its title text and toolbar together
 * with the CoordinatorLayout root. There is no bind method and no overload taking a parent, so it
 * is always inflated unattached.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class ToolbarHeaderBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView titleText;
    public final MaterialToolbar toolbar;

    public ToolbarHeaderBinding(CoordinatorLayout root, TextView titleText, MaterialToolbar toolbar) {
        this.root = root;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    /** Inflates the rooms-management container (activity_manage_rooms_container) and binds its title and toolbar. */
    public static ToolbarHeaderBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(net.ralterex.medad.R.layout.activity_manage_rooms_container, null, false);
        // The lookups are not checked, so a missing titleText or toolbar id leaves that field
        // null. A root that is not a CoordinatorLayout throws ClassCastException.
        return new ToolbarHeaderBinding((CoordinatorLayout) root, (TextView) root.findViewById(net.ralterex.medad.R.id.titleText), (MaterialToolbar) root.findViewById(net.ralterex.medad.R.id.toolbar));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
