/*
 * Wraps the inflated fragment_manage_sessions layout into typed fields. inflate builds the layout
 * without a parent and passes its root to bind. bind checks the stats card, search field, filter
 * field and list in that order, and builds the binding only when all four exist. The stats card
 * goes into the nested StatsCardBinding, which ManageUsersBinding reuses. A missing view ends in a
 * NullPointerException naming the first one not found.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.R;

/**
 * Holds the views of the sessions management mock (fragment_manage_sessions): the stats card,
 * the search and filter fields and the sessions list.
 */
public final class ManageSessionsBinding implements ViewBinding {
    public final LinearLayout root;
    public final StatsCardBinding statsCard;
    public final TextInputEditText searchInput;
    public final TextInputEditText filterInput;
    public final RecyclerView recyclerView;

    public ManageSessionsBinding(LinearLayout root, StatsCardBinding statsCard, TextInputEditText searchInput,
                                 TextInputEditText filterInput, RecyclerView recyclerView) {
        this.root = root;
        this.statsCard = statsCard;
        this.searchInput = searchInput;
        this.filterInput = filterInput;
        this.recyclerView = recyclerView;
    }

    public static ManageSessionsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_manage_sessions, (ViewGroup) null, false));
    }

    /**
     * id always holds the view being looked up, so the throw below names the first missing one. If
     * searchInput is absent, the message ends in id/searchInput and filterInput is never looked
     * up.
     */
    public static ManageSessionsBinding bind(View view) {
        int id = R.id.statsCard;
        // Found as a plain View and narrowed only by StatsCardBinding.bind, so this null check is
        // the only guard the card gets.
        View statsCard = ViewBindings.findChildViewById(view, id);
        if (statsCard != null) {
            StatsCardBinding statsCardBinding = StatsCardBinding.bind(statsCard);
            id = R.id.searchInput;
            TextInputEditText searchInput = ViewBindings.findChildViewById(view, id);
            if (searchInput != null) {
                id = R.id.filterInput;
                TextInputEditText filterInput = ViewBindings.findChildViewById(view, id);
                if (filterInput != null) {
                    id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                    if (recyclerView != null) {
                        // Casting the root to LinearLayout throws ClassCastException when the
                        // layout's root is another type.
                        return new ManageSessionsBinding((LinearLayout) view, statsCardBinding, searchInput, filterInput, recyclerView);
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

    /** The included stats card (rooms_management_stats_card): its root card is clickable. */
    public static final class StatsCardBinding implements ViewBinding {
        public final MaterialCardView rootCard;

        public StatsCardBinding(MaterialCardView rootCard) {
            this.rootCard = rootCard;
        }

        public static StatsCardBinding bind(View view) {
            // No lookup happens here: the passed view itself is the card, and a view that is not a
            // MaterialCardView fails the cast.
            return new StatsCardBinding((MaterialCardView) view);
        }

        @Override
        public View getRoot() {
            return this.rootCard;
        }
    }
}
