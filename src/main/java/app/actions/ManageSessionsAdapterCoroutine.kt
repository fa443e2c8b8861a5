/*
 * Sets the placeholder adapter on the recycler view and shows its shimmer for 500 ms. It then
 * hides the shimmer and detaches the adapter, which leaves the list with no adapter.
 */
package app.actions

import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.ManageSessionsFragment

suspend fun ManageSessionsFragment.showSessionsPlaceholder(adapter: PlaceholderAdapter) {
    binding.recyclerView.adapter = adapter
    adapter.showShimmer()
    delay(500L)
    adapter.hideShimmer()
    binding.recyclerView.adapter = null
}
