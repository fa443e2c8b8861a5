/*
 * Suspend extensions that show a loading placeholder for 250 ms on the three forum management
 * screens, each casting its fragment's binding to the layout type it expects; a binding of another
 * type throws ClassCastException.
 */
package forums

import androidx.core.view.isVisible
import app.binding.ListBinding
import app.binding.RecyclerBinding
import app.binding.ShimmerBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.forumsManagement.ForumSectionsFragment
import net.ralterex.medad.course_management.forumsManagement.ManageForumFragment
import net.ralterex.medad.course_management.forumsManagement.ManageForumsFragment

/** Placeholder rows show on the forum list for a fixed 250 ms, then the list is left empty. */
suspend fun ManageForumsFragment.loadForums(adapter: PlaceholderAdapter) {
    (binding as ListBinding).list.adapter = adapter
    // The adapter is attached first so its shimmer rows have a list to draw in.
    adapter.showShimmer()
    // If the coroutine is cancelled during this wait, the lines below never run and the shimmer
    // rows stay on the list.
    delay(250)
    adapter.hideShimmer()
    (binding as ListBinding).list.adapter = null
}

/** The shimmer shows for a fixed 250 ms, then the forum card. */
suspend fun ManageForumFragment.loadForum() {
    (binding as ShimmerBinding).shimmerView.isVisible = true
    (binding as ShimmerBinding).container.isVisible = false
    // Cancellation during this wait leaves the shimmer showing and the card hidden.
    delay(250)
    (binding as ShimmerBinding).shimmerView.isVisible = false
    (binding as ShimmerBinding).container.isVisible = true
}

/** Placeholder rows show on the sections list for a fixed 250 ms, then the list is left empty. */
suspend fun ForumSectionsFragment.loadSections(adapter: PlaceholderAdapter) {
    (binding as RecyclerBinding).list.adapter = adapter
    adapter.showShimmer()
    delay(250)
    adapter.hideShimmer()
    (binding as RecyclerBinding).list.adapter = null
}
