/*
 * Runnable that either wires an SHPlayerView to its media controller or hides the view's controls,
 * depending on kind. Kind 0 waits for the controller future, then attaches the controller to the
 * view and to both bound player views, registers the view's event listener, shows the overlay and
 * starts the pending item. Any other kind hides the controller view, but only once a player is
 * attached. Exceptions in either path end the run without reporting anything.
 */
package app.player.controls;

import androidx.media3.session.MediaController;

import databinding.PlayerViewBinding;

import com.google.common.util.concurrent.ListenableFuture;

import net.ralterex.medad.lib_player.ui.SHPlayerView;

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
                MediaController player;
                try {
                    // get() blocks the running thread until the future completes; a missing
                    // future, a null result or a failed connection returns before anything is
                    // attached.
                    ListenableFuture<MediaController> playerFuture = sHPlayerView.getControllerFuture();
                    if (playerFuture != null) {
                        player = playerFuture.get();
                    } else {
                        player = null;
                    }
                    if (player == null) {
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                sHPlayerView.setPlayer(player);
                PlayerViewBinding playerViewBinding = sHPlayerView.getBinding();
                playerViewBinding.playerView.setPlayer(player);
                playerViewBinding.secondaryPlayerView.setPlayer(player);
                // The listener is added before playPendingItem, so events from starting the
                // pending item already reach it.
                PlayerEventListener playerListener = sHPlayerView.getEventListener();
                player.addListener(playerListener);
                sHPlayerView.showOverlay(true);
                sHPlayerView.playPendingItem();
                return;
            }
            default:
                try {
                    MediaController player = sHPlayerView.getPlayer();
                    PlayerViewBinding playerViewBinding = sHPlayerView.getBinding();
                    // Hiding is skipped until a player is attached.
                    if (player == null) {
                        return;
                    }
                    playerViewBinding.controllerView.hide();
                    return;
                } catch (Exception e) {
                    return;
                }
        }
    }
}
