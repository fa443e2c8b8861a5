package Ga

import android.view.View
import databinding.TicketDetailsBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.ticket.TicketDetailsFragment

/**
 * Shows the shimmer for 250 ms, then swaps to content. A cancellation during the delay skips the
 * swap. The casts throw if binding is null.
 */
suspend fun loadTicketDetails(target: TicketDetailsFragment) {
    // Access binding directly from target
    var binding = target.binding as TicketDetailsBinding

    // Start with shimmer visible
    binding.shimmerLayout.visibility = View.VISIBLE
    binding.contentLayout.visibility = View.GONE

    // Start loading animation
    binding.shimmerLayout.startShimmer()

    // Keep the shimmer on screen for a fixed time
    delay(250)

    // Read the binding again after suspending
    binding = target.binding as TicketDetailsBinding

    // Content is ready, stop shimmer and show content
    binding.shimmerLayout.visibility = View.GONE
    binding.contentLayout.visibility = View.VISIBLE

    // Stop loading animation
    binding.shimmerLayout.stopShimmer()
}
