/*
 * Binds fragment_transaction_history: inflate finds the list and two state views, and fails if any
 * of the three is missing. It then wraps the error view with ConnectionManager.bind and the empty
 * view with MultiTypeHolder.bind. The RecyclerView and the two resulting objects go to the
 * constructor along with the root CoordinatorLayout; getRoot returns that root.
 */
package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import connection.ConnectionManager;
import app.playback.MultiTypeHolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import net.ralterex.medad.R;

public final class ListBinding implements ViewBinding {

    public final CoordinatorLayout rootLayout;
    public final ConnectionManager header;
    public final MultiTypeHolder footer;
    public final RecyclerView recyclerView;

    /**
     * The RecyclerView is the second argument even though its field is declared last. header
     * receives the ConnectionManager and footer receives the MultiTypeHolder.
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

    /** The wallet's transaction history (layout fragment_transaction_history). */
    public static ListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_transaction_history, null, false);
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.history_list);
        View error = ViewBindings.findChildViewById(view, R.id.history_error_state);
        View empty = ViewBindings.findChildViewById(view, R.id.history_empty_state);
        // All three views are tested in one condition, so the message cannot say which of them was
        // absent.
        if (list == null || error == null || empty == null) {
            throw new NullPointerException("Missing required view in fragment_transaction_history");
        }
        return new ListBinding((CoordinatorLayout) view, list, ConnectionManager.bind(error), MultiTypeHolder.bind(empty));
    }
}
