/*
 * Id 0 targets the join room dialog and every other id the join room password dialog; for each,
 * the binding is cleared before the dialog itself.
 */
package app.rooms;

import android.content.DialogInterface;

import net.ralterex.medad.rooms.RoomsHomeFragment;

/* Clears the fragment's dialog references when a dialog is dismissed; id selects which one. */
public final class RoomsHomeDismissListener implements DialogInterface.OnDismissListener {
    public final int id;
    public final RoomsHomeFragment fragment;

    public RoomsHomeDismissListener(RoomsHomeFragment roomsHomeFragment, int i) {
        this.id = i;
        this.fragment = roomsHomeFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (id) {
            case 0:
                RoomsHomeFragment roomsHomeFragment = this.fragment;
                roomsHomeFragment.setJoinRoomBinding(null);
                roomsHomeFragment.setJoinRoomDialog(null);
                return;
            // Any nonzero id, not only 1, lands here.
            default:
                RoomsHomeFragment roomsHomeFragment2 = this.fragment;
                roomsHomeFragment2.setJoinRoomPasswordBinding(null);
                roomsHomeFragment2.setJoinRoomPasswordDialog(null);
                return;
        }
    }
}
