/*
 * Click listener bound to one RoomSession and one DownloadCardViewHolder. $r8$classId picks which
 * holder callback runs on click, and the session is passed to it.
 */
package app.rooms.ui;

import android.view.View;
import app.model.RoomSession;

public final class SessionFilterClickListener implements View.OnClickListener {
    public final DownloadCardViewHolder $onDownloadClick;
    public final RoomSession $onItemClick;
    public final int $r8$classId;

    public SessionFilterClickListener(DownloadCardViewHolder downloadCardViewHolder, RoomSession roomSession, int i) {
        this.$r8$classId = i;
        this.$onDownloadClick = downloadCardViewHolder;
        this.$onItemClick = roomSession;
    }

    @Override
    public final void onClick(View view) {
        // A value of 0 runs onDownloadClick, and any other value runs onShowClick.
        switch (this.$r8$classId) {
            case 0:
                this.$onDownloadClick.onDownloadClick.invoke(this.$onItemClick);
                break;
            default:
                this.$onDownloadClick.onShowClick.invoke(this.$onItemClick);
                break;
        }
    }
}
