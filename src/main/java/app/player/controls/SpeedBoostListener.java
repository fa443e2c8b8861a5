/*
 * Long-press handler that switches playback to double speed. It saves the current speed as the
 * scale, sets speed 2.0, raises the pending-seek flag, shows the boost label and vibrates. It
 * consumes the press whenever a player exists and returns false otherwise, letting the press pass
 * on.
 */
package app.player.controls;

import androidx.media3.session.MediaController;

import android.view.View;

import databinding.PlayerViewBinding;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

public final class SpeedBoostListener implements View.OnLongClickListener {
    public final SHPlayerView playerView;

    public SpeedBoostListener(SHPlayerView sHPlayerView) {
        this.playerView = sHPlayerView;
    }

    public final boolean onLongClick(View view) {
        SHPlayerView sHPlayerView = this.playerView;
        PlayerViewBinding playerViewBinding = sHPlayerView.getBinding();
        MediaController player = sHPlayerView.getPlayer();
        if (player != null) {
            // While the flag is set, or while playback is paused, a repeated press changes nothing
            // but is still consumed.
            if (!player.isPlaying() || sHPlayerView.getHasPendingSeek()) {
                return true;
            }
            sHPlayerView.setPlaybackSpeedScale(sHPlayerView.getPlayerSpeed());
            player.setPlaybackSpeed(2.0f);
            sHPlayerView.setHasPendingSeek(true);
            playerViewBinding.speedBoostLabel.setVisibility(View.VISIBLE);
            sHPlayerView.vibrate();
            return true;
        }
        return false;
    }
}
