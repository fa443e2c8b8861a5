/*
 * Click listener bound to one RoomSession and a SessionFilterCallbacks. $r8$classId selects the
 * callback: 0 runs delete, 1 runs item click, 2 runs toggle, and any other value runs edit. Each
 * callback receives the bound session.
 */
package app.rooms.ui;

import android.view.View;
import app.model.RoomSession;

public final class ToggleClickListener implements View.OnClickListener {
    public final SessionFilterCallbacks $onDelete;
    public final RoomSession $onItemClick;
    public final int $r8$classId;

    public ToggleClickListener(SessionFilterCallbacks sessionFilterCallbacks, RoomSession roomSession, int i) {
        this.$r8$classId = i;
        this.$onDelete = sessionFilterCallbacks;
        this.$onItemClick = roomSession;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                this.$onDelete.onDeleteClick.invoke(this.$onItemClick);
                break;
            case 1:
                this.$onDelete.onItemClick.invoke(this.$onItemClick);
                break;
            case 2:
                this.$onDelete.onToggleClick.invoke(this.$onItemClick);
                break;
            // Every classId above 2 falls through to onEditClick.
            default:
                this.$onDelete.onEditClick.invoke(this.$onItemClick);
                break;
        }
    }
}
