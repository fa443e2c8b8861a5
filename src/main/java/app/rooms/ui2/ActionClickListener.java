/*
 * Handles clicks on a room row: kind 0 sends the room to the holder's onItemClick, and any other
 * kind sends it to onMenuClick.
 */
package app.rooms.ui2;

import app.model.Room;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final Room item;
    public final LiveEventViewHolder owner;
    public final int kind;

    public ActionClickListener(LiveEventViewHolder liveEventViewHolder, Room roomSummary, int i) {
        this.kind = i;
        this.owner = liveEventViewHolder;
        this.item = roomSummary;
    }

    @Override
    public final void onClick(View view) {
        // Each click reports the room captured at construction; a row bound to another room needs
        // a new listener.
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
