/*
 * Handles clicks on the rooms screen: kind 0 calls reload() on the activity's getViewModel2(), and
 * any other kind calls retry() on its retry handler.
 */
package app.rooms.ui2;

import android.view.View;

import net.ralterex.medad.rooms.list.RoomsActivity;

public final class RoomsClickListener implements View.OnClickListener {
    public final RoomsActivity activity;
    public final int kind;

    public RoomsClickListener(RoomsActivity roomsActivity, int i) {
        this.kind = i;
        this.activity = roomsActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind is fixed at construction, so one class covers both actions through two differently
        // built instances.
        switch (this.kind) {
            case 0:
                RoomsActivity roomsActivity = this.activity;
                int i = RoomsActivity.DEFAULT_VALUE;
                roomsActivity.getViewModel2().reload();
                break;
            default:
                RoomsActivity roomsActivity2 = this.activity;
                int i2 = RoomsActivity.DEFAULT_VALUE;
                roomsActivity2.getRetryHandler().retry();
                break;
        }
    }
}
