/*
 * Collects the views of the rooms home screen into one ViewBinding built entirely from constructor
 * arguments. There is no inflate or bind, so the creator must find each view itself.
 */
package app.download;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

import connection.ConnectionManager;

/**
 * Holds the views of the rooms home screen (fragment_rooms_home): the error and empty status
 * views, the join / search / create / manage buttons and the rooms list.
 */
public final class SessionCall implements ViewBinding {
    public final CoordinatorLayout root;
    /**
     * Both status views are typed ConnectionManager, so callers use them through that type rather
     * than as plain views.
     */
    public final ConnectionManager errorState;
    public final ConnectionManager emptyState;
    public final MaterialCardView addButton;
    public final TextView searchButton;
    public final MaterialCardView filterButton;
    public final MaterialCardView clearButton;
    public final RecyclerView roomsRv;
    /**
     * An inner layout kept apart from root: getRoot returns the CoordinatorLayout, not this one.
     */
    public final LinearLayout rootMainLayout;

    public SessionCall(CoordinatorLayout root, ConnectionManager errorState, ConnectionManager emptyState,
                       MaterialCardView addButton, TextView searchButton, MaterialCardView filterButton,
                       MaterialCardView clearButton, RecyclerView roomsRv, LinearLayout rootMainLayout) {
        this.root = root;
        this.errorState = errorState;
        this.emptyState = emptyState;
        this.addButton = addButton;
        this.searchButton = searchButton;
        this.filterButton = filterButton;
        this.clearButton = clearButton;
        this.roomsRv = roomsRv;
        this.rootMainLayout = rootMainLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
