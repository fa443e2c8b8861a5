/*
 * Builds the room users screen from fragment_room_users: inflate creates the tree unattached,
 * finds the list and the extended action button by ID, and leaves the error view to
 * FragmentSessionParticipantsBinding.LayoutError.bind. That bind searches the whole screen for
 * layoutError and its children, so this layout must use the same error-view IDs as the session
 * participants screen.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import net.ralterex.medad.R;

/** The room users screen (layout fragment_room_users): the list, the refresh button and the error view. */
public final class FragmentRoomUsersBinding implements ViewBinding {
    public final FrameLayout root;
    public final RecyclerView recyclerView;
    /**
     * An ExtendedFloatingActionButton, found under the refreshLayout ID.
     */
    public final ExtendedFloatingActionButton refreshLayout;
    public final FragmentSessionParticipantsBinding.LayoutError layoutError;

    public FragmentRoomUsersBinding(FrameLayout root, RecyclerView recyclerView, ExtendedFloatingActionButton refreshLayout,
            FragmentSessionParticipantsBinding.LayoutError layoutError) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.layoutError = layoutError;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static FragmentRoomUsersBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.fragment_room_users, (ViewGroup) null, false);
        return new FragmentRoomUsersBinding((FrameLayout) root, root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.refreshLayout), FragmentSessionParticipantsBinding.LayoutError.bind(root));
    }
}
