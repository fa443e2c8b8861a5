/*
 * The list's resting state is GONE. This makes it visible only while the placeholder shimmer runs,
 * then hides it and clears its adapter. The work runs in lifecycleScope, so cancellation during
 * the delay leaves the placeholder showing.
 */
package app.ui.management

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.UserRoomsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserRoomsFragment

// Shows the placeholder list with its shimmer for 2.5 seconds, then hides it again.
fun UserRoomsFragment.userRoomsShimmer(placeholderAdapter: PlaceholderAdapter) {
    lifecycleScope.launch {
        (binding as UserRoomsBinding).apply {
            // Visibility is set before attaching the adapter, so rows appear as soon as the
            // shimmer starts.
            recyclerView.visibility = View.VISIBLE
            recyclerView.adapter = placeholderAdapter
            placeholderAdapter.showShimmer()
        }
        delay(2500)

        (binding as UserRoomsBinding).apply {
            recyclerView.visibility = View.GONE
            placeholderAdapter.hideShimmer()
            recyclerView.adapter = null
        }
    }
}
