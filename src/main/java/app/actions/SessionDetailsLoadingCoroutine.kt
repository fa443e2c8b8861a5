/*
 * Shows placeholders on the session-details screen for a fixed 2.5 s and then reveals the content.
 * Nothing is loaded; the wait is only the delay. Each of the six titles is hidden while its
 * shimmer is made visible and started, and this is reversed afterwards. The divider and icon are
 * handled the opposite way.
 */
package app.actions

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.SessionDetailsFragment

suspend fun SessionDetailsFragment.loadSessionDetails() {
    // This run takes no receiver, so it only groups the statements, and they execute in the order
    // written.
    run {
        binding.titleFour.visibility = View.GONE
        binding.shimmerFour.visibility = View.VISIBLE
        binding.shimmerFour.startShimmer()
        binding.titleFive.visibility = View.GONE
        binding.shimmerFive.visibility = View.VISIBLE
        binding.shimmerFive.startShimmer()
        binding.titleTwo.visibility = View.GONE
        binding.shimmerTwo.visibility = View.VISIBLE
        binding.shimmerTwo.startShimmer()
        binding.titleOne.visibility = View.GONE
        binding.shimmerOne.visibility = View.VISIBLE
        binding.shimmerOne.startShimmer()
        binding.titleThree.visibility = View.GONE
        binding.shimmerThree.visibility = View.VISIBLE
        binding.shimmerThree.startShimmer()
        binding.titleSix.visibility = View.GONE
        // The divider is visible only during the placeholder phase, while the icon is hidden
        // during it. The second half swaps both back.
        binding.dividerView.visibility = View.VISIBLE
        binding.iconView.visibility = View.GONE
        binding.shimmerSix.visibility = View.VISIBLE
        binding.shimmerSix.startShimmer()
        // delay throws CancellationException if the coroutine is cancelled, so the restore steps
        // below are then skipped and the shimmers keep running.
        delay(2500L)
        binding.titleFour.visibility = View.VISIBLE
        binding.shimmerFour.visibility = View.GONE
        binding.shimmerFour.stopShimmer()
        binding.titleFive.visibility = View.VISIBLE
        binding.shimmerFive.visibility = View.GONE
        binding.shimmerFive.stopShimmer()
        binding.titleTwo.visibility = View.VISIBLE
        binding.shimmerTwo.visibility = View.GONE
        binding.shimmerTwo.stopShimmer()
        binding.titleOne.visibility = View.VISIBLE
        binding.shimmerOne.visibility = View.GONE
        binding.shimmerOne.stopShimmer()
        binding.titleThree.visibility = View.VISIBLE
        binding.shimmerThree.visibility = View.GONE
        binding.shimmerThree.stopShimmer()
        binding.titleSix.visibility = View.VISIBLE
        // At this point the divider is hidden again and the icon is shown, the reverse of the
        // loading state.
        binding.dividerView.visibility = View.GONE
        binding.iconView.visibility = View.VISIBLE
        binding.shimmerSix.visibility = View.GONE
        binding.shimmerSix.stopShimmer()
    }
}
