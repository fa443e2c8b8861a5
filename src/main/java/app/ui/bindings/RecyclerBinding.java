/*
 * View binding for a FrameLayout that holds a RecyclerView and an empty-state view. It only stores
 * the three references and returns the FrameLayout from getRoot.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {
    public final FrameLayout root;

    public final RecyclerView recyclerView;
    /**
     * Typed as plain View, so any kind of view can serve as the empty state.
     */
    public final View emptyView;

    public RecyclerBinding(
            FrameLayout root,
            RecyclerView recyclerView,
            View emptyView
    ) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
