package app.player.controls;

import app.task.VideoPlayer;

import android.view.View;

import bindings.PlayerViewBinding;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

public final class SpeedBoostListener implements View.OnLongClickListener {
    public final SHPlayerView playerView;

    public SpeedBoostListener(SHPlayerView sHPlayerView) {
        this.playerView = sHPlayerView;
    }

    /**
     * A long press doubles speed only while playing, saving the current speed in
     * playbackSpeedScale first.
     */
    public final boolean onLongClick(View view) {
        SHPlayerView sHPlayerView = this.playerView;
        PlayerViewBinding playerViewBinding = sHPlayerView.binding;
        VideoPlayer player = sHPlayerView.player;
        if (player != null) {
            // While the boost flag is set, further long presses are consumed without changing
            // speed.
            if (!player.isPlaying() || sHPlayerView.hasPendingSeek) {
                return true;
            }
            sHPlayerView.playbackSpeedScale = sHPlayerView.getPlayerSpeed();
            player.setPlaybackSpeed(2.0f);
            sHPlayerView.hasPendingSeek = true;
            playerViewBinding.speedBoostLabel.setVisibility(0);
            sHPlayerView.vibrate();
            return true;
        }
        // With no player the press is not consumed.
        return false;
    }
}
