/*
 * Both the attach and the detach run in one coroutine in the fragment's lifecycleScope. If that
 * scope is cancelled during the wait, the shimmer is never hidden and the placeholder adapter
 * stays attached.
 */
package app.ui.management

import androidx.lifecycle.lifecycleScope
import app.download.ManageUsersBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.rooms.rooms_management.usersManagement.ManageUsersFragment

// Shows the placeholder adapter with its shimmer for 2.5 seconds, then detaches it.
fun ManageUsersFragment.manageUsersShimmer(placeholderAdapter: PlaceholderAdapter){
    lifecycleScope.launch {
        (binding as ManageUsersBinding).recyclerView.adapter = placeholderAdapter
        placeholderAdapter.showShimmer()
        // The delay is in milliseconds and suspends the coroutine rather than blocking the main
        // thread.
        delay(2500)
        placeholderAdapter.hideShimmer()
        (binding as ManageUsersBinding).recyclerView.adapter = null
    }
}
