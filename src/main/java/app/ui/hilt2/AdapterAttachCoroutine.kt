/*
 * Puts the placeholder adapter on the recordings list and shows its shimmer for 2.5 seconds, then
 * hides the shimmer and leaves the list with no adapter.
 */
package app.ui.hilt2

import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment

suspend fun adapterAttachCoroutine(fragment: ManageRecordingsFragment, errorAdapter: PlaceholderAdapter) {
        fragment.binding!!.recyclerView.adapter = errorAdapter
    errorAdapter.showShimmer()

    delay(2500L)

    errorAdapter.hideShimmer()
            fragment.binding!!.recyclerView.adapter = null
}
