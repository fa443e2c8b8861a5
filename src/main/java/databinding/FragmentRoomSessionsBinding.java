/*
 * Builds the room sessions tab from fragment_room_sessions by inflating it unattached and finding
 * the list and the state container with findViewById. The state views are wrapped in
 * FragmentRoomDetailsBinding.StateLayout, so this layout must use the same stateLayout, stateText
 * and actionButton IDs as the room overview tab.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import net.ralterex.medad.R;

/** The room sessions tab (layout fragment_room_sessions): the session list and its state view. */
public final class FragmentRoomSessionsBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    public final FragmentRoomDetailsBinding.StateLayout stateLayout;

    public FragmentRoomSessionsBinding(FrameLayout root, RecyclerView recyclerView, FragmentRoomDetailsBinding.StateLayout stateLayout) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomSessionsBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_room_sessions, (ViewGroup) null, false);
        LinearLayout state = root.findViewById(R.id.stateLayout);
        // The root is cast to FrameLayout, so the layout's top element must be one.
        return new FragmentRoomSessionsBinding((FrameLayout) root, root.findViewById(R.id.recyclerView),
                new FragmentRoomDetailsBinding.StateLayout(state, state.findViewById(R.id.stateText), state.findViewById(R.id.actionButton)));
    }
}
