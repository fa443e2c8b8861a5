/*
 * Builds the course members screen in code on a CoordinatorLayout and keeps the views the screen
 * drives. inflate adds the full-size list first, then the error panel and the empty message, both
 * inflated straight into the root and then hidden, and the extended add button last, so the button
 * draws above everything else. The caller switches between the list, error and empty states by
 * changing visibility.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.playback.MultiTypeHolder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import connection.ConnectionManager;
import androidx.viewbinding.ViewBinding;

public final class FabBinding
implements ViewBinding {
    public final ExtendedFloatingActionButton fab;
    public final RecyclerView list;
    public final CoordinatorLayout root;
    public final MultiTypeHolder emptyState;
    public final ConnectionManager toolbar;

    /**
     * The parameters come in a different order from the fields, and inflate passes them by
     * position.
     */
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

    /**
     * The course members screen's layout, built in code: the list, the error panel with its retry
     * button (toolbar) and the empty-list message (emptyState), both hidden at first, and the add
     * button at the bottom end.
     */
    public static FabBinding inflate(android.view.LayoutInflater inflater) {
        android.content.Context context = inflater.getContext();
        CoordinatorLayout root = new CoordinatorLayout(context);
        RecyclerView list = new RecyclerView(context);
        root.addView(list, new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT,
                CoordinatorLayout.LayoutParams.MATCH_PARENT));
        ConnectionManager toolbar = ConnectionManager.inflate(inflater, root, true);
        MultiTypeHolder emptyState = MultiTypeHolder.inflate(inflater, root, true);
        // Hidden after attaching, so neither takes part in layout or drawing until the caller
        // shows it.
        toolbar.root.setVisibility(View.GONE);
        emptyState.root.setVisibility(View.GONE);
        ExtendedFloatingActionButton fab = new ExtendedFloatingActionButton(context);
        fab.setIconResource(net.ralterex.medad.R.drawable.ic_add);
        fab.setText(net.ralterex.medad.R.string.add);
        // Converts 16 dp to pixels with truncation, for example 48 px at density 3.0. The value is
        // used as the button's margin on all four sides.
        int margin = (int) (16 * context.getResources().getDisplayMetrics().density);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.WRAP_CONTENT, CoordinatorLayout.LayoutParams.WRAP_CONTENT);
        // Places the button in the bottom end corner, which is the bottom left in right-to-left
        // layouts.
        params.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
        params.setMargins(margin, margin, margin, margin);
        root.addView(fab, params);
        return new FabBinding(root, list, fab, toolbar, emptyState);
    }
}
