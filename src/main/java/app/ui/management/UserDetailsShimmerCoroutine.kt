/*
 * Runs a timed loading state on the user-details screen. Each real view is paired with a shimmer
 * view: the first block hides the real view, shows its shimmer and starts it. The second block,
 * after the delay, reverses every pair and stops each animation. The block also attaches a
 * placeholder adapter to recyclerView and swaps it with menuRow for the duration. Both blocks must
 * touch the same pairs; a pair missing from the second block would leave that shimmer showing.
 */
package app.ui.management

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.download.ShimmerProfileBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserDetailsFragment

// Swaps the profile views for shimmer placeholders for 2.5 seconds, then restores them.
fun UserDetailsFragment.userDetailsShimmer(placeholderAdapter: PlaceholderAdapter){
    // The coroutine uses the fragment's lifecycleScope, so cancellation during the delay skips the
    // restore block entirely.
    lifecycleScope.launch {
        (binding as ShimmerProfileBinding).apply {
            profileLayout.visibility = View.GONE
            profileShimmer.visibility = View.VISIBLE
            profileShimmer.startShimmer()

            messagesText.visibility = View.GONE
            messagesShimmer.visibility = View.VISIBLE
            messagesShimmer.startShimmer()

            joinedText.visibility = View.GONE
            joinedShimmer.visibility = View.VISIBLE
            joinedShimmer.startShimmer()

            // The name area hides both titleText and profileImageShimmer, leaving nameShimmer as
            // its only visible placeholder.
            titleText.visibility = View.GONE
            profileImageShimmer.visibility = View.GONE
            nameShimmer.visibility = View.VISIBLE
            nameShimmer.startShimmer()

            roomText.visibility = View.GONE
            roomsShimmer.visibility = View.VISIBLE
            roomsShimmer.startShimmer()

            followersText.visibility = View.GONE
            followersShimmer.visibility = View.VISIBLE
            followersShimmer.startShimmer()

            // The list shows placeholder rows while the menu row is hidden; the second block swaps
            // them back.
            recyclerView.visibility = View.VISIBLE
            menuRow.visibility = View.GONE

            recyclerView.adapter = placeholderAdapter
            placeholderAdapter.showShimmer()
        }
        // 2500 ms, the same length as the other shimmer helpers.
        delay(2500)

        (binding as ShimmerProfileBinding).apply {
            profileLayout.visibility = View.VISIBLE
            profileShimmer.visibility = View.GONE
            profileShimmer.stopShimmer()

            messagesText.visibility = View.VISIBLE
            messagesShimmer.visibility = View.GONE
            messagesShimmer.stopShimmer()

            joinedText.visibility = View.VISIBLE
            joinedShimmer.visibility = View.GONE
            joinedShimmer.stopShimmer()

            // In restore, profileImageShimmer is set VISIBLE while nameShimmer is hidden and
            // stopped.
            titleText.visibility = View.VISIBLE
            profileImageShimmer.visibility = View.VISIBLE
            nameShimmer.visibility = View.GONE
            nameShimmer.stopShimmer()

            roomText.visibility = View.VISIBLE
            roomsShimmer.visibility = View.GONE
            roomsShimmer.stopShimmer()

            followersText.visibility = View.VISIBLE
            followersShimmer.visibility = View.GONE
            followersShimmer.stopShimmer()

            // Hiding the list and clearing its adapter keeps placeholder rows from lingering
            // behind the restored menu row.
            recyclerView.visibility = View.GONE
            menuRow.visibility = View.VISIBLE
            placeholderAdapter.hideShimmer()
            recyclerView.adapter = null
        }
    }
}
