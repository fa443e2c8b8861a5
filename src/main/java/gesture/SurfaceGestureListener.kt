/*
 * Handles taps on the player's surface; a single tap fires only once no second tap follows, and a
 * double tap picks its seek direction by which half of the view was touched.
 */
package gesture

import android.view.MotionEvent
import com.alexvasilkov.gestures.GestureController
import net.ralterex.medad.lib_player.ui.SHPlayerView

/**
 * Gestures on the video surface of an SHPlayerView: a single tap shows the controls, a double tap
 * seeks forward (right half, 10 s) or back (left half, 5 s) and shows the seek card, whose own
 * taps then add further steps.
 */
class SurfaceGestureListener(
    val kind: Int,
    val playerView: SHPlayerView,
) : GestureController.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        playerView.showOverlay(true)
        return true
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        // With no player attached the double tap is not consumed.
        val player = playerView.player ?: return false
        val isForward = event.x > playerView.width / 2f
        val position = player.currentPosition
        val target =
            if (isForward) {
                // A duration of zero or less counts as unknown and leaves the target unclamped;
                // otherwise at 95 s of a 100 s video the target is 100 s, not 105 s.
                val duration = player.duration
                (position + 10_000L).let { if (duration > 0L) it.coerceAtMost(duration) else it }
            } else {
                (position - 5_000L).coerceAtLeast(0L)
            }
        player.seekTo(target)
        playerView.showSeekFeedback(isForward, true)
        return true
    }
}
