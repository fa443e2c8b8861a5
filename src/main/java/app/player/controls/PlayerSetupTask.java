package app.player.controls;

import app.task.VideoPlayer;

import bindings.PlayerViewBinding;

import futures.PlayerFuture;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

/**
 * Runnable whose work depends on kind: 0 attaches the player from the view's future, and any other
 * value hides the playback controller.
 */
public final class PlayerSetupTask implements Runnable {
    public final int kind;

    public final SHPlayerView playerView;

    public PlayerSetupTask(SHPlayerView sHPlayerView, int kind) {
        this.kind = kind;
        this.playerView = sHPlayerView;
    }

    public final void run() {
        int kind = this.kind;
        SHPlayerView sHPlayerView = this.playerView;
        switch (kind) {
            case 0: {
                int i = SHPlayerView.DEFAULT_STATE;
                VideoPlayer player;
                try {
                    PlayerFuture playerFuture = sHPlayerView.playerFuture;
                    if (playerFuture != null) {
                        // get() blocks until the future completes; a missing future, a null result
                        // or any exception ends the task with nothing attached.
                        player = (VideoPlayer) playerFuture.get();
                    } else {
                        player = null;
                    }
                    if (player == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                sHPlayerView.player = player;
                PlayerViewBinding playerViewBinding = sHPlayerView.binding;
                // The main and secondary views are both given the same player instance.
                playerViewBinding.playerView.setPlayer(player);
                playerViewBinding.secondaryPlayerView.setPlayer(player);
                PlayerEventListener playerListener = sHPlayerView.playerListener;
                // One listener object receives both player events and analytics events.
                player.addListener(playerListener);
                player.addAnalyticsListener(playerListener);
                sHPlayerView.showOverlay(true);
                sHPlayerView.updatePlayerState();
                return;
            }
            default:
                int i2 = SHPlayerView.DEFAULT_STATE;
                try {
                    VideoPlayer player = sHPlayerView.player;
                    PlayerViewBinding playerViewBinding = sHPlayerView.binding;
                    // Hiding is skipped until a player is attached and the control view has a
                    // controller.
                    if (player == null || playerViewBinding.playerControlView.getController() == null) {
                        return;
                    }
                    playerViewBinding.playerControlView.getController().hide();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
