/*
 * Wraps the inflated fragment_manage_users layout into typed fields. bind checks the stats card,
 * search field, add button, filter field and list in that order. It wraps the stats card with
 * ManageSessionsBinding.StatsCardBinding, so both management screens share one card binding type.
 * The binding is built only when every view is found; otherwise a NullPointerException names the
 * first missing view.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.R;

/**
 * Holds the views of the users management mock (fragment_manage_users): the stats card, the
 * search and filter fields, the add-user button and the users list.
 */
public final class ManageUsersBinding implements ViewBinding {
    public final LinearLayout root;
    public final ManageSessionsBinding.StatsCardBinding statsCard;
    public final TextInputEditText searchInput;
    public final MaterialButton addButton;
    public final TextInputEditText filterInput;
    public final RecyclerView recyclerView;

    public ManageUsersBinding(LinearLayout root, ManageSessionsBinding.StatsCardBinding statsCard, TextInputEditText searchInput,
                              MaterialButton addButton, TextInputEditText filterInput, RecyclerView recyclerView) {
        this.root = root;
        this.statsCard = statsCard;
        this.searchInput = searchInput;
        this.addButton = addButton;
        this.filterInput = filterInput;
        this.recyclerView = recyclerView;
    }

    public static ManageUsersBinding inflate(LayoutInflater inflater) {
        // Inflated detached, with no parent, then handed to bind; the caller attaches the returned
        // root.
        return bind(inflater.inflate(R.layout.fragment_manage_users, (ViewGroup) null, false));
    }

    /**
     * The order of the checks decides which view is reported. A layout lacking both addButton and
     * recyclerView fails naming addButton, because id is set to each view just before its lookup
     * and the chain stops at the first null.
     */
    public static ManageUsersBinding bind(View view) {
        int id = R.id.statsCard;
        View statsCard = ViewBindings.findChildViewById(view, id);
        if (statsCard != null) {
            // The card view is cast to MaterialCardView inside StatsCardBinding.bind; the null
            // check above has already ruled out a missing card.
            ManageSessionsBinding.StatsCardBinding statsCardBinding = ManageSessionsBinding.StatsCardBinding.bind(statsCard);
            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput != null) {
                id = R.id.addButton;
                MaterialButton addButton = ViewBindings.findChildViewById(view, id);
                if (addButton != null) {
                    id = R.id.filterInput;
                    TextInputEditText filterInput = ViewBindings.findChildViewById(view, id);
                    if (filterInput != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return new ManageUsersBinding((LinearLayout) view, statsCardBinding, searchInput, addButton, filterInput, recyclerView);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
