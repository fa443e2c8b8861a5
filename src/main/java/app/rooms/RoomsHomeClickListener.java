/*
 * One listener class serves several buttons of the rooms home fragment, and the id given at
 * construction picks the action on click. Id 0 opens the create room dialog with a null argument;
 * ids 1, 2 and 3 open the rooms list, new room and room management activities with the locale
 * animation; any other id reloads rooms through the fragment's view model.
 */
package app.rooms;

import android.content.Intent;
import android.view.View;

import app.common.AppUtils;
import net.ralterex.medad.rooms.RoomsHomeFragment;
import net.ralterex.medad.rooms.create.NewRoomActivity;
import net.ralterex.medad.rooms.list.RoomsActivity;
import net.ralterex.medad.rooms.rooms_management.ManageRoomsContainerActivity;

/* Click handler of the rooms home screen; id selects the action. */
public final class RoomsHomeClickListener implements View.OnClickListener {
    public final int id;
    public final RoomsHomeFragment fragment;

    public RoomsHomeClickListener(RoomsHomeFragment roomsHomeFragment, int i) {
        this.id = i;
        this.fragment = roomsHomeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (id) {
            case 0:
                RoomsHomeFragment roomsHomeFragment = this.fragment;
                roomsHomeFragment.createRoomDialog(null);
                return;
            case 1:
                RoomsHomeFragment f = this.fragment;
                // requireContext throws if the fragment is no longer attached when the click
                // arrives.
                Intent intent = new Intent(f.requireContext(), (Class<?>) RoomsActivity.class);
                AppUtils.startActivityWithLocaleAnimation(f.requireContext(), intent);
                return;
            case 2:
                RoomsHomeFragment f2 = this.fragment;
                Intent intent2 = new Intent(f2.requireContext(), (Class<?>) NewRoomActivity.class);
                AppUtils.startActivityWithLocaleAnimation(f2.requireContext(), intent2);
                return;
            case 3:
                RoomsHomeFragment f3 = this.fragment;
                Intent intent3 = new Intent(f3.requireContext(), (Class<?>) ManageRoomsContainerActivity.class);
                AppUtils.startActivityWithLocaleAnimation(f3.requireContext(), intent3);
                return;
            // Negative ids and ids above 3 all end up reloading.
            default:
                RoomsHomeFragment roomsHomeFragment2 = this.fragment;
                roomsHomeFragment2.getViewModel().loadRooms();
                return;
        }
    }
}
