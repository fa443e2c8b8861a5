package app.player.controls;

import app.task.VideoPlayer;

import J1.N_2;

import timebar.TimeBarScrubListener;

import android.view.View;

import com.github.vkay94.timebar.YouTubeTimeBar;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

/**
 * kind 0 drives an SHPlayerView, and any other kind holds a YouTubeTimeBar.
 */
public final class ScrubListener implements TimeBarScrubListener {
    public final int kind;

    public final View view;

    public ScrubListener(int kind, View view) {
        this.kind = kind;
        this.view = view;
    }

    public final void onScrubMove(N_2 timeBar, long position) {
        switch (this.kind) {
            case 0:
                // Each move updates the bar and also seeks the player, so playback follows the
                // drag; without a player only the bar moves.
                timeBar.setPosition(position);
                VideoPlayer player = ((SHPlayerView) this.view).player;
                if (player != null) {
                    player.seekTo(position);
                }
                return;
            default:
                YouTubeTimeBar youTubeTimeBar = (YouTubeTimeBar) this.view;
                Math.max(youTubeTimeBar.getDuration(), 0L);
                youTubeTimeBar.O.getClass();
                return;
        }
    }

    /**
     * For kind 0 the overlay is hidden while scrubbing, and onScrubStop shows it again.
     */
    public final void onScrubStart(N_2 timeBar, long position) {
        switch (this.kind) {
            case 0:
                break;
            default:
                YouTubeTimeBar youTubeTimeBar = (YouTubeTimeBar) this.view;
                Math.max(youTubeTimeBar.getDuration(), 0L);
                youTubeTimeBar.O.getClass();
                return;
        }
        int i = SHPlayerView.DEFAULT_STATE;
        ((SHPlayerView) this.view).showOverlay(false);
    }

    public final void onScrubStop(N_2 timeBar, long position, boolean canceled) {
        switch (this.kind) {
            case 0:
                // The final position is applied even when canceled is true.
                timeBar.setPosition(position);
                int i = SHPlayerView.DEFAULT_STATE;
                ((SHPlayerView) this.view).showOverlay(true);
                break;
            default:
                int i3 = YouTubeTimeBar.g0;
                break;
        }
    }
}
