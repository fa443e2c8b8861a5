/*
 * Launches the time-bar refresh on the player view's scope; if isPlaying was true at construction,
 * it waits four seconds, hides the controller and cancels that refresh, otherwise it returns at
 * once.
 */
package app.player.controls

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.lib_player.ui.SHPlayerView

class ControllerAutoHider(
    private val playerView: SHPlayerView,
    private val isPlaying: Boolean
) {
    suspend operator fun invoke() {
        val hideJob = playerView.coroutineScope.launch {
            ProgressTimeBarUpdater(playerView).invoke(this)
        }

        if (isPlaying) {
            delay(4000)
            playerView.binding.controllerView.visibility = View.GONE
            hideJob.cancel()
        }
    }
}
