/*
 * Looks up the room container's views and wraps them in the shared RoomDetailsBinding shape,
 * adding the subscribers header as a nested binding of its own. inflate builds the layout with no
 * parent and hands it to bind. bind finds each required view under the root, or under the toolbar
 * or header that holds it, then builds the Toolbar and StatusCard wrappers from what it found. Any
 * missing required view aborts the whole bind with an exception, so a half-built binding is never
 * returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.download.RoomDetailsBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Holds the views of the room container (activity_room_details_container): the toolbar with its
 * back arrow and title, the status card, the subscribe button (the shell's action button), the
 * subscribers header and the nav host of the room tabs.
 */
public final class RoomDetailsContainerBinding extends RoomDetailsBinding {
    /**
     * The same toolbar view the superclass receives inside its Toolbar wrapper, exposed directly
     * under the back-arrow name.
     */
    public final MaterialToolbar arrowBack;
    public final MaterialButton subscribeButton;
    public final SubscribersHeaderBinding subscribersHeader;

    public RoomDetailsContainerBinding(CoordinatorLayout root, Toolbar toolbar, TextView titleText, StatusCard statusCard,
                                       MaterialButton subscribeButton, SubscribersHeaderBinding subscribersHeader) {
        // subscribeButton goes to the superclass as its action button and is also kept in this
        // class's own field.
        super(root, toolbar, titleText, statusCard, subscribeButton);
        this.arrowBack = toolbar.root;
        this.subscribeButton = subscribeButton;
        this.subscribersHeader = subscribersHeader;
    }

    public static RoomDetailsContainerBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false means the root gets no parent layout params; the
        // caller attaches the view itself.
        return bind(inflater.inflate(R.layout.activity_room_details_container, (ViewGroup) null, false));
    }

    public static RoomDetailsContainerBinding bind(View view) {
        // id always holds the id of the lookup in progress, so when a check fails the code after
        // the chain reports the id last looked up.
        int id = R.id.arrowBack;
        MaterialToolbar arrowBack = ViewBindings.findChildViewById(view, id);
        if (arrowBack != null) {
            id = R.id.subscribeButton;
            MaterialButton subscribeButton = ViewBindings.findChildViewById(view, id);
            if (subscribeButton != null) {
                id = R.id.subscribersHeader;
                LinearLayout header = ViewBindings.findChildViewById(view, id);
                if (header != null) {
                    id = R.id.avatarsList;
                    // Searched inside the header rather than the whole root, so the list must sit
                    // within subscribersHeader in the layout; the participants card below is found
                    // the same way.
                    RecyclerView avatarsList = ViewBindings.findChildViewById(header, id);
                    if (avatarsList != null) {
                        id = R.id.participantsCard;
                        MaterialCardView participantsCard = ViewBindings.findChildViewById(header, id);
                        if (participantsCard != null) {
                            id = R.id.nav_host_fragment_container;
                            // The nav host only has to exist; no field keeps it.
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                id = R.id.titleText;
                                // The title is looked up within the toolbar, not the root.
                                TextView titleText = ViewBindings.findChildViewById(arrowBack, id);
                                id = R.id.statusCard;
                                MaterialCardView statusCard = ViewBindings.findChildViewById(view, id);
                                if (titleText != null && statusCard != null) {
                                    // The balance views are found with plain findViewById and are
                                    // not part of the required-view checks.
                                    Toolbar toolbar = new Toolbar(arrowBack, arrowBack.findViewById(R.id.toolbarBalanceText),
                                            arrowBack.findViewById(R.id.toolbarBalanceIcon),
                                            arrowBack.findViewById(R.id.toolbarBalanceRefreshIcon));
                                    return new RoomDetailsContainerBinding((CoordinatorLayout) view, toolbar, titleText,
                                            new StatusCard(statusCard), subscribeButton,
                                            new SubscribersHeaderBinding(header, avatarsList, participantsCard));
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns the id into its full resource
        // name for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** The subscribers row: the avatars list and the participants card. */
    public static final class SubscribersHeaderBinding implements ViewBinding {
        public final LinearLayout root;
        public final RecyclerView avatarsList;
        public final MaterialCardView participantsCard;

        public SubscribersHeaderBinding(LinearLayout root, RecyclerView avatarsList, MaterialCardView participantsCard) {
            this.root = root;
            this.avatarsList = avatarsList;
            this.participantsCard = participantsCard;
        }

        @Override
        public View getRoot() {
            return this.root;
        }
    }
}
