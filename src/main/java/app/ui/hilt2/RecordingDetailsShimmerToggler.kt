/*
 * Runs a 2.5 second loading effect on the recording details screen. The four titles are hidden
 * while their shimmer views are shown and started. After the delay, each title returns and its
 * shimmer is hidden and stopped.
 */
package app.ui.hilt2

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.RecordingDetailsFragment

suspend fun recordingDetailsShimmerToggler(fragment: RecordingDetailsFragment) {
    fragment.binding!!.apply {
        titleTwo.visibility = View.GONE
        shimmerTwo.visibility = View.VISIBLE
        shimmerTwo.startShimmer()
        titleFour.visibility = View.GONE
        shimmerFour.visibility = View.VISIBLE
        shimmerFour.startShimmer()
        titleThree.visibility = View.GONE
        shimmerThree.visibility = View.VISIBLE
        shimmerThree.startShimmer()
        titleOne.visibility = View.GONE
        shimmerOne.visibility = View.VISIBLE
        shimmerOne.startShimmer()
    }
    // delay is cancellable, so if the coroutine is cancelled here the second block never runs and
    // the shimmers stay visible.
    delay(2500L)
    // binding is read again after the delay and must still be non-null then, or the !! throws.
    fragment.binding!!.apply {
        titleTwo.visibility = View.VISIBLE
        shimmerTwo.visibility = View.GONE
        shimmerTwo.stopShimmer()
        titleFour.visibility = View.VISIBLE
        shimmerFour.visibility = View.GONE
        shimmerFour.stopShimmer()
        titleThree.visibility = View.VISIBLE
        shimmerThree.visibility = View.GONE
        shimmerThree.stopShimmer()
        titleOne.visibility = View.VISIBLE
        shimmerOne.visibility = View.GONE
        shimmerOne.stopShimmer()
    }
}
