/*
 * Suspends the caller for 1.2 seconds, then hides the playback feedback card and stops the centre
 * animation.
 */
package app.player.controls

import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.delay

class ControlsHideDelay(private val playbackFeedbackLayout: MaterialCardView,
    private val centerFeedback: LottieAnimationView) {
    suspend operator fun invoke() {
        delay(1200)
        playbackFeedbackLayout.visibility = View.GONE
        centerFeedback.cancelAnimation()
    }
}
