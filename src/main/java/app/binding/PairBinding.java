/*
 * Holds the views of a screen with a search input, a filter input, a list and three pairs of row
 * bindings, each pair made of one ItemBinding and one AltItemBinding. It only stores the views and
 * bindings it is given, already built.
 */
package app.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import androidx.viewbinding.ViewBinding;

public final class PairBinding
implements ViewBinding {
    public final AltItemBinding firstAltItem;
    public final ItemBinding firstItem;
    public final TextInputEditText filterInput;
    public final ItemBinding secondItem;
    public final AltItemBinding secondAltItem;
    public final RecyclerView list;
    public final CoordinatorLayout root;
    public final TextInputEditText searchInput;
    public final AltItemBinding thirdAltItem;
    public final ItemBinding thirdItem;

    /**
     * The root is the only view getRoot returns; the six row bindings keep their own card roots.
     */
    public PairBinding(CoordinatorLayout root, TextInputEditText searchInput, RecyclerView list, TextInputEditText filterInput, ItemBinding firstItem, AltItemBinding firstAltItem, ItemBinding secondItem, AltItemBinding secondAltItem, ItemBinding thirdItem, AltItemBinding thirdAltItem) {
        this.root = root;
        this.searchInput = searchInput;
        this.list = list;
        this.filterInput = filterInput;
        this.firstItem = firstItem;
        this.firstAltItem = firstAltItem;
        this.secondItem = secondItem;
        this.secondAltItem = secondAltItem;
        this.thirdItem = thirdItem;
        this.thirdAltItem = thirdAltItem;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
