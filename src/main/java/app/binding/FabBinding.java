package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.MultiTypeHolder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import connection.ConnectionManager;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a CoordinatorLayout screen with a list, an extended button, a toolbar and an
 * empty-state holder.
 */
public final class FabBinding
implements ViewBinding {
    public final ExtendedFloatingActionButton fab;
    public final RecyclerView list;
    public final CoordinatorLayout root;
    public final MultiTypeHolder emptyState;
    public final ConnectionManager toolbar;

    public FabBinding(CoordinatorLayout root, RecyclerView list, ExtendedFloatingActionButton fab, ConnectionManager toolbar, MultiTypeHolder emptyState) {
        this.root = root;
        this.toolbar = toolbar;
        this.fab = fab;
        this.emptyState = emptyState;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
