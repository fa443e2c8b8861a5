/*
 * Wraps the inflated fragment_user_rooms layout into typed fields: a floating button, an image
 * card with its image, search and filter fields and a list. inflate builds the layout with no
 * parent and passes its root to bind, which checks the views in a fixed order and only then builds
 * the binding. The image is looked up inside its card, and both go into the nested
 * ImageCardBinding. The first missing view is named in a NullPointerException.
 */
package app.download;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;

import net.ralterex.medad.R;

/**
 * Holds the views of a user's rooms mock (fragment_user_rooms): the image card, the search and
 * filter fields, the rooms list and the floating button.
 */
public final class UserRoomsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final FloatingActionButton fab;
    public final ImageCardBinding imageCard;
    public final TextInputEditText searchInput;
    public final TextInputEditText filterInput;
    public final RecyclerView recyclerView;

    public UserRoomsBinding(CoordinatorLayout root, FloatingActionButton fab, ImageCardBinding imageCard,
                            TextInputEditText searchInput, TextInputEditText filterInput, RecyclerView recyclerView) {
        this.root = root;
        this.fab = fab;
        this.imageCard = imageCard;
        this.searchInput = searchInput;
        this.filterInput = filterInput;
        this.recyclerView = recyclerView;
    }

    public static UserRoomsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_user_rooms, (ViewGroup) null, false));
    }

    /**
     * The checks run fab, imageCard, imageView, searchInput, filterInput, recyclerView, and id is
     * reassigned before each lookup. So if imageView is missing, the chain stops there and the
     * message ends in id/imageView, even when later views are missing too.
     */
    public static UserRoomsBinding bind(View view) {
        int id = R.id.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(view, id);
        if (fab != null) {
            id = R.id.imageCard;
            MaterialCardView imageCard = ViewBindings.findChildViewById(view, id);
            if (imageCard != null) {
                id = R.id.imageView;
                // Searched inside the card, not the whole root, so an image with the same id
                // elsewhere is never taken.
                ImageView imageView = ViewBindings.findChildViewById(imageCard, id);
                if (imageView != null) {
                    id = R.id.searchInput;
                    TextInputEditText searchInput = ViewBindings.findChildViewById(view, id);
                    if (searchInput != null) {
                        id = R.id.filterInput;
                        TextInputEditText filterInput = ViewBindings.findChildViewById(view, id);
                        if (filterInput != null) {
                            id = R.id.recyclerView;
                            RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
                            if (recyclerView != null) {
                                // The root is cast to CoordinatorLayout; another root type throws
                                // ClassCastException.
                                return new UserRoomsBinding((CoordinatorLayout) view, fab, new ImageCardBinding(imageCard, imageView),
                                        searchInput, filterInput, recyclerView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name of the missing id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /** The user's image card and its image. */
    public static final class ImageCardBinding implements ViewBinding {
        public final MaterialCardView root;
        public final ImageView imageView;

        /**
         * getRoot returns this card, so the nested binding can be passed to code that expects any
         * ViewBinding.
         */
        public ImageCardBinding(MaterialCardView root, ImageView imageView) {
            this.root = root;
            this.imageView = imageView;
        }

        @Override
        public View getRoot() {
            return this.root;
        }
    }
}
