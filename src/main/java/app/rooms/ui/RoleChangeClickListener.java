/*
 * Click listener for a member's options dialog; switching_field picks the action. Modes 0 and 1
 * close the dialog and call updateRoleIcons or showUserDialog on the RoomUsersFragment. The other
 * modes ask the fragment's users view model to give the member a new role. Both constructors fill
 * the same three fields and differ only in argument order.
 */
package app.rooms.ui;

import android.view.View;

import net.ralterex.medad.rooms.entry.RoomUsersFragment;

import app.model.ParticipantRole;
import app.model.RoomMember;

public final class RoleChangeClickListener implements View.OnClickListener {
    public final int switching_field;
    public final RoomMember member;
    public final RoomUsersFragment fragment;
    public final Y4.f_2 dialog;

    public RoleChangeClickListener(RoomMember roomMember, RoomUsersFragment roomUsersFragment, Y4.f_2 dialog, int i) {
        this.switching_field = i;
        this.member = roomMember;
        this.fragment = roomUsersFragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                // Modes 0 and 1 close the dialog first, then pass the same member to the fragment.
                this.dialog.dismiss();
                this.fragment.updateRoleIcons(this.member);
                return;
            case 1:
                this.dialog.dismiss();
                this.fragment.showUserDialog(this.member);
                return;
            case 2: {
                // Mode 2 picks OPERATOR, mode 3 PRESENTER and any other value USER, and a request
                // goes out only if the member's current role differs. Example: a PRESENTER member
                // clicked in mode 3 sends nothing, and the dialog stays open.
                ParticipantRole participantRole = ParticipantRole.OPERATOR;
                RoomMember roomMember = this.member;
                if (participantRole != roomMember.role) {
                    // The update is keyed by the member's user id, not by the RoomMember object.
                    this.fragment.getUsersViewModel().updateRole(roomMember.user.id, participantRole);
                    this.dialog.dismiss();
                }
                return;
            }
            case 3: {
                ParticipantRole participantRole2 = ParticipantRole.PRESENTER;
                RoomMember roomMember2 = this.member;
                if (participantRole2 != roomMember2.role) {
                    this.fragment.getUsersViewModel().updateRole(roomMember2.user.id, participantRole2);
                    this.dialog.dismiss();
                }
                return;
            }
            default: {
                ParticipantRole participantRole3 = ParticipantRole.USER;
                RoomMember roomMember3 = this.member;
                if (participantRole3 != roomMember3.role) {
                    this.fragment.getUsersViewModel().updateRole(roomMember3.user.id, participantRole3);
                    this.dialog.dismiss();
                }
                return;
            }
        }
    }

    public RoleChangeClickListener(Y4.f_2 dialog, RoomUsersFragment roomUsersFragment, RoomMember roomMember, int i) {
        this.switching_field = i;
        this.dialog = dialog;
        this.fragment = roomUsersFragment;
        this.member = roomMember;
    }
}
