package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import net.ralterex.medad.R;

/**
 * Holds the views of the room container (activity_room_details_container): the toolbar with its
 * back arrow, the subscribe button, the subscribers header and the nav host of the room tabs.
 */
public final class RoomDetailsContainerBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar arrowBack;
    public final MaterialButton subscribeButton;
    public final SubscribersHeaderBinding subscribersHeader;

    public RoomDetailsContainerBinding(CoordinatorLayout root, MaterialToolbar arrowBack, MaterialButton subscribeButton,
                                       SubscribersHeaderBinding subscribersHeader) {
        this.root = root;
        this.arrowBack = arrowBack;
        this.subscribeButton = subscribeButton;
        this.subscribersHeader = subscribersHeader;
    }

    public static RoomDetailsContainerBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_room_details_container, (ViewGroup) null, false));
    }

    public static RoomDetailsContainerBinding bind(View view) {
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
                    RecyclerView avatarsList = ViewBindings.findChildViewById(header, id);
                    if (avatarsList != null) {
                        id = R.id.participantsCard;
                        MaterialCardView participantsCard = ViewBindings.findChildViewById(header, id);
                        if (participantsCard != null) {
                            id = R.id.nav_host_fragment_container;
                            if (ViewBindings.findChildViewById(view, id) != null) {
                                return new RoomDetailsContainerBinding((CoordinatorLayout) view, arrowBack, subscribeButton,
                                        new SubscribersHeaderBinding(header, avatarsList, participantsCard));
                            }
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
