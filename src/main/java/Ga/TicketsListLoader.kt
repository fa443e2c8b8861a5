package Ga

import databinding.TicketsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.ticket.TicketsFragment

/**
 * If the coroutine is cancelled during the delay, the placeholder adapter stays attached and
 * shimmering.
 */
suspend fun loadTicketsList(target: TicketsFragment, placeholderAdapter: PlaceholderAdapter) {
    val binding = target.binding as TicketsBinding
    binding.recycler.adapter = placeholderAdapter
    placeholderAdapter.showShimmer()
    // Keep the placeholders on screen for a fixed time
    delay(250)
    placeholderAdapter.hideShimmer()
    // Read the binding again after suspending
    (target.binding as TicketsBinding).recycler.adapter = null
}
