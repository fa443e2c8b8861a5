/*
 * Builds the room overview tab from fragment_room_details: inflate creates the tree unattached,
 * finds the list and the state container by ID, and wraps the container's text and button in a
 * StateLayout. StateLayout is a public nested binding that FragmentRoomSessionsBinding reuses, so
 * both tabs need the same stateLayout, stateText and actionButton IDs in their layouts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

import net.ralterex.medad.R;

/** The room overview tab (layout fragment_room_details): the sessions list and the empty state. */
public final class FragmentRoomDetailsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView detailsRecyclerView;
    public final StateLayout stateLayout;

    public FragmentRoomDetailsBinding(FrameLayout root, RecyclerView detailsRecyclerView, StateLayout stateLayout) {
        this.root = root;
        this.detailsRecyclerView = detailsRecyclerView;
        this.stateLayout = stateLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomDetailsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_room_details, (ViewGroup) null, false);
        // The state container must exist, because the next line looks up its children inside it.
        LinearLayout state = root.findViewById(R.id.stateLayout);
        return new FragmentRoomDetailsBinding((FrameLayout) root, root.findViewById(R.id.detailsRecyclerView),
                new StateLayout(state, state.findViewById(R.id.stateText), state.findViewById(R.id.actionButton)));
    }

    /** The empty state: a hint and the button to the full session list. */
    public static final class StateLayout implements ViewBinding {
        public final LinearLayout root;
        public final TextView stateText;
        public final MaterialButton actionButton;

        /**
         * Only stores the given views; the caller finds them and passes them in.
         */
        public StateLayout(LinearLayout root, TextView stateText, MaterialButton actionButton) {
            this.root = root;
            this.stateText = stateText;
            this.actionButton = actionButton;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }
}
