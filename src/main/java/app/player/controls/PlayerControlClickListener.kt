/*
 * Handles a click on a player control by running the action chosen by the integer code given at
 * construction. The actions are seeking, cycling the resize mode, stepped seeks, retry, play and
 * pause. One class serves every control, so the code, not the clicked view, picks the action; the
 * view is read only in the stepped-seek cases.
 */
package app.player.controls

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.ui.AspectRatioFrameLayout
import kotlinx.coroutines.launch
import net.ralterex.medad.lib_player.R
import net.ralterex.medad.lib_player.ui.SHPlayerView

class PlayerControlClickListener(
    private val playerView: SHPlayerView,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val player = playerView.player
        val controller = playerView
        val bind = playerView.binding

        when (action) {
            0 -> player?.let {
                // Jumps 10 seconds ahead, clamped to a known duration: at 95 000 ms of a 100 000
                // ms video the target 105 000 becomes 100 000.
                val newPos = it.currentPosition + 10_000
                val duration = it.duration
                val finalPos = if (duration > 0 && newPos > duration) duration else newPos.coerceAtLeast(0)
                it.seekTo(finalPos)
                controller.showOverlay(show = true)
            }

            // Shows the loading overlay and gives haptic feedback. It then moves the resize mode
            // one step along FIT, ZOOM, FIXED_HEIGHT, FIXED_WIDTH, FILL and back to FIT, writing
            // the new mode's name into the label.
            1 -> {
                val loadingOverlay = bind.controllerView.findViewById<FrameLayout>(R.id.frameLayout4)
                val modeText = bind.controllerView.findViewById<TextView>(R.id.mode_text)
                loadingOverlay.visibility = View.VISIBLE
                controller.showOverlay(show = true)
                controller.vibrate()

                val that = bind.playerView
                when (bind.playerView.resizeMode) {
                    AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                        that.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                        modeText.text = "ZOOM"
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM -> {
                        that.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
                        modeText.text = "FIXED_HEIGHT"
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                        that.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                        modeText.text = "FIT"
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH -> {
                        that.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
                        modeText.text = "FILL"
                    }
                    AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT -> {
                        that.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
                        modeText.text = "FIXED_WIDTH"
                    }
                }

                // LoadingOverlayHider hides the overlay again two seconds later.
                controller.coroutineScope.launch {
                    LoadingOverlayHider(playerView)()
                }
            }

            // Codes 2 and 3 step-seek only when the clicked view is visible and the view's seek
            // direction matches: forward for 2, backward for 3. The view must not be null here.
            2 -> if (view!!.visibility == View.VISIBLE && controller.isForwardSeek) {
                controller.seekByStep()
            }

            3 -> if (view!!.visibility == View.VISIBLE && !controller.isForwardSeek) {
                controller.seekByStep()
            }

            // Retry: shows the progress indicator and prepares the player again before playing.
            4 -> {
                controller.setProgressVisible(true)
                player?.prepare()
                player?.play()
            }

            5 -> player?.play()
            6 -> player?.pause()
            else -> player?.let {
                val newPos = (it.currentPosition - 5_000).coerceAtLeast(0)
                it.seekTo(newPos)
                controller.showOverlay(show = true)
            }

        }
    }
}
