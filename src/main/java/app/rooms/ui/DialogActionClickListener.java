/*
 * Click listener for a member row that forwards the captured RoomMember to one of the holder's two
 * callbacks. switching_field 0 calls onMenuClick and every other value calls onUserClick. The
 * member is fixed when the listener is built, so a rebound row needs a new listener.
 */
package app.rooms.ui;

import android.view.View;

import app.model.RoomMember;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int switching_field;
    public final RoomMemberViewHolder holder;
    public final RoomMember member;

    public DialogActionClickListener(RoomMemberViewHolder roomMemberViewHolder, RoomMember roomMember, int i) {
        this.switching_field = i;
        this.holder = roomMemberViewHolder;
        this.member = roomMember;
    }

    @Override
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                RoomMemberViewHolder roomMemberViewHolder = this.holder;
                RoomMember roomMember = this.member;
                roomMemberViewHolder.onMenuClick.invoke(roomMember);
                return;
            default:
                RoomMemberViewHolder roomMemberViewHolder2 = this.holder;
                RoomMember roomMember2 = this.member;
                roomMemberViewHolder2.onUserClick.invoke(roomMember2);
                return;
        }
    }
}
