package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import connection.ConnectionManager;
import app.playback.MultiTypeHolder;

import androidx.viewbinding.ViewBinding;

/**
 * Holds a list with header and footer views, rooted in a coordinator layout.
 */
public final class ListBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final ConnectionManager header;
    public final MultiTypeHolder footer;
    public final RecyclerView recyclerView;

    /**
     * The list view comes before the header and footer here, unlike the field order.
     */
    public ListBinding(CoordinatorLayout coordinatorLayout, RecyclerView recyclerView, ConnectionManager downloadErrorNotification, MultiTypeHolder downloadErrorRow) {
        this.rootLayout = coordinatorLayout;
        this.header = downloadErrorNotification;
        this.footer = downloadErrorRow;
        this.recyclerView = recyclerView;
    }

    @Override  // ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
