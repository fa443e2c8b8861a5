/*
 * Handles clicks for a ReplayEventViewHolder: kind 0 passes the captured room to onItemClick, and
 * any other kind passes it to onMenuClick.
 */
package app.rooms.ui2;

import app.model.Room;

import android.view.View;

public final class SecondActionClickListener implements View.OnClickListener {
    public final Room item;
    public final ReplayEventViewHolder owner;
    public final int kind;

    public SecondActionClickListener(ReplayEventViewHolder replayEventViewHolder, Room roomSummary, int i) {
        this.kind = i;
        this.owner = replayEventViewHolder;
        this.item = roomSummary;
    }

    @Override
    public final void onClick(View view) {
        // Each click reports the room passed at construction, even if the holder later shows a
        // different room.
        switch (this.kind) {
            case 0:
                this.owner.getOnItemClick().invoke(this.item);
                break;
            default:
                this.owner.getOnMenuClick().invoke(this.item);
                break;
        }
    }
}
