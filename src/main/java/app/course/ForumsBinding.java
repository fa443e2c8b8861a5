/*
 * Gathers the forum list screen's views in one object that is passed around after inflation.
 * Unlike the two host bindings, its toolbar field is an app.holders.DualWriter rather than a view,
 * while getRoot still returns the coordinator layout.
 */
package app.course;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import app.holders.DualWriter;

/** Views of the forum list: the toolbar card, the list, the search button and the two inputs. */
public final class ForumsBinding implements ViewBinding {
    public final DualWriter forumToolbar;
    public final CoordinatorLayout root;
    public final RecyclerView recyclerView;
    public final ExtendedFloatingActionButton searchView;
    public final TextInputEditText editForum;
    public final TextInputEditText searchTextForum;

    /**
     * The arguments follow field order, with the toolbar first and the root second. The two text
     * inputs share a type, so swapping editForum and searchTextForum would still compile.
     */
    public ForumsBinding(DualWriter forumToolbar, CoordinatorLayout root, RecyclerView recyclerView,
            ExtendedFloatingActionButton searchView, TextInputEditText editForum, TextInputEditText searchTextForum) {
        this.forumToolbar = forumToolbar;
        this.root = root;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.editForum = editForum;
        this.searchTextForum = searchTextForum;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return this.root;
    }
}
