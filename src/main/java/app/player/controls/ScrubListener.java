/*
 * Time-bar scrub handler that hides the player overlay when a drag starts, seeks the player on
 * every move and restores the overlay when the drag ends. Other kinds ignore all three callbacks.
 */
package app.player.controls;

import androidx.media3.session.MediaController;
import androidx.media3.ui.TimeBar;

import android.view.View;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

/**
 * kind 0 drives an SHPlayerView; no other kind is created.
 */
public final class ScrubListener implements TimeBar.OnScrubListener {
    public final int kind;

    public final View view;

    public ScrubListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public final void onScrubMove(TimeBar timeBar, long position) {
        switch (this.kind) {
            case 0:
                timeBar.setPosition(position);
                // Seeking on each move keeps playback in step while dragging; with no attached
                // player only the bar moves. The stored view must be an SHPlayerView or this cast
                // fails.
                MediaController player = ((SHPlayerView) this.view).getPlayer();
                if (player != null) {
                    player.seekTo(position);
                }
                return;
            default:
                return;
        }
    }

    public final void onScrubStart(TimeBar timeBar, long position) {
        switch (this.kind) {
            case 0:
                break;
            default:
                return;
        }
        ((SHPlayerView) this.view).showOverlay(false);
    }

    public final void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        switch (this.kind) {
            case 0:
                // The canceled flag is not read, so a canceled scrub still leaves the bar at the
                // last reported position.
                timeBar.setPosition(position);
                ((SHPlayerView) this.view).showOverlay(true);
                break;
            default:
                break;
        }
    }
}
