/*
 * Refreshes the controller's time bar and position label once a second while the controller is
 * fully visible and the player is playing. When the loop ends, it cancels the scope it was given.
 * ControllerAutoHider passes the scope of the coroutine it launched, so this cancellation ends
 * only that coroutine.
 */
package app.player.controls

import android.widget.TextView
import com.github.vkay94.timebar.YouTubeTimeBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import net.ralterex.medad.lib_player.R
import net.ralterex.medad.lib_player.ui.SHPlayerView

class ProgressTimeBarUpdater(
    private val playerView: SHPlayerView
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        val player = playerView.player
        // With no player there is nothing to show, so the given scope is cancelled at once.
        if (player == null) {
            coroutineScope.cancel()
            return
        }
        // The label is set once before the loop, so it is current even when the loop body never
        // runs.
        val currentPosition = player.currentPosition
        playerView.binding.controllerView.findViewById<TextView>(R.id.exo_position).text = playerView.formatTime(currentPosition)

        // Refresh the time bar and position label once a second while the controls are shown and playback runs
        while (playerView.binding.controllerView.isFullyVisible && player.isPlaying) {
            playerView.binding.controllerView.findViewById<YouTubeTimeBar>(R.id.exo_progress).apply {
                setPosition(player.currentPosition)
                setBufferedPosition(player.bufferedPosition)
            }
            val position = player.currentPosition
            playerView.binding.controllerView.findViewById<TextView>(R.id.exo_position).text = playerView.formatTime(position)
            delay(1000)
        }
        coroutineScope.cancel()
    }
}
