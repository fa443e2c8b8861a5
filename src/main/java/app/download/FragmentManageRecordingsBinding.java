/*
 * Wraps the inflated fragment_manage_recordings layout so callers reach its views through typed
 * fields. inflate builds the layout with no parent and hands its root to bind. bind looks up each
 * required view in a fixed order and builds the binding only when every one is found. The row's
 * more button is searched inside that row, and both are wrapped in the nested
 * RecordingItemBinding. The first missing view is named in a NullPointerException, so a layout
 * that lacks a view fails at bind time.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.R;

/**
 * Holds the views of the recordings management mock (fragment_manage_recordings): one static
 * recording row with its more button, the search and filter fields and the list.
 */
public final class FragmentManageRecordingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecordingItemBinding recordingItem;
    public final TextInputEditText searchEdittext;
    public final TextInputEditText filterEdittext;
    public final RecyclerView rvOpportunities;

    public FragmentManageRecordingsBinding(LinearLayout root, RecordingItemBinding recordingItem, TextInputEditText searchEdittext,
                                           TextInputEditText filterEdittext, RecyclerView rvOpportunities) {
        this.root = root;
        this.recordingItem = recordingItem;
        this.searchEdittext = searchEdittext;
        this.filterEdittext = filterEdittext;
        this.rvOpportunities = rvOpportunities;
    }

    public static FragmentManageRecordingsBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached; the container
        // that later adds it decides its layout params.
        return bind(inflater.inflate(R.layout.fragment_manage_recordings, (ViewGroup) null, false));
    }

    /**
     * Each step sets id just before its lookup, so when a lookup returns null the chain falls
     * through to the throw with id still naming that view. For example, a layout without
     * filterEdittext fails with a message ending in id/filterEdittext.
     */
    public static FragmentManageRecordingsBinding bind(View view) {
        int id = R.id.recordingItem;
        MaterialCardView item = ViewBindings.findChildViewById(view, id);
        if (item != null) {
            id = R.id.ivMore;
            // Looked up inside the row card rather than the whole root, so a view with the same id
            // elsewhere in the layout is never picked.
            ImageView ivMore = ViewBindings.findChildViewById(item, id);
            if (ivMore != null) {
                id = R.id.searchEdittext;
                TextInputEditText searchEdittext = ViewBindings.findChildViewById(view, id);
                if (searchEdittext != null) {
                    id = R.id.filterEdittext;
                    TextInputEditText filterEdittext = ViewBindings.findChildViewById(view, id);
                    if (filterEdittext != null) {
                        id = R.id.rvOpportunities;
                        RecyclerView rvOpportunities = ViewBindings.findChildViewById(view, id);
                        if (rvOpportunities != null) {
                            // The root is cast to LinearLayout, so a layout with another root type
                            // fails here with a ClassCastException.
                            return new FragmentManageRecordingsBinding((LinearLayout) view, new RecordingItemBinding(item, ivMore),
                                    searchEdittext, filterEdittext, rvOpportunities);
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

    /** The static recording row and its more button. */
    public static final class RecordingItemBinding implements ViewBinding {
        public final MaterialCardView root;
        public final ImageView ivMore;

        public RecordingItemBinding(MaterialCardView root, ImageView ivMore) {
            this.root = root;
            this.ivMore = ivMore;
        }

        @Override
        public View getRoot() {
            return this.root;
        }
    }

    /** The recordings list, under the name the shimmer helper uses. */
    public RecyclerView getRecyclerView() {
        return rvOpportunities;
    }
}
