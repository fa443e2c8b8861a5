/*
 * Holds the views of a list screen on a CoordinatorLayout: a header binding, two text inputs, the
 * list and an extended floating button. It only stores what its constructor is given; there is no
 * inflate or bind here.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.download.ItemHolderBinding;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class ListBinding
implements ViewBinding {
    public final ExtendedFloatingActionButton fab;
    public final ItemHolderBinding header;
    public final RecyclerView list;
    public final CoordinatorLayout root;
    public final TextInputEditText searchInput;
    public final TextInputEditText titleInput;

    /**
     * Arguments are stored unchanged; unlike the field order, the title input comes before the
     * button and the search input comes last.
     */
    public ListBinding(CoordinatorLayout root, ItemHolderBinding header, TextInputEditText titleInput, ExtendedFloatingActionButton fab, RecyclerView list, TextInputEditText searchInput) {
        this.root = root;
        this.header = header;
        this.titleInput = titleInput;
        this.fab = fab;
        this.list = list;
        this.searchInput = searchInput;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
