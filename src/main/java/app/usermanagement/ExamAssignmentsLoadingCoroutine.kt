package app.usermanagement

import app.filters.PlaceholderAdapter
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment

// Shows the shimmering placeholder list for 1.5 seconds, then hides it again
suspend inline fun UserExamAssignmentsFragment.showPlaceholder(
    adapter: PlaceholderAdapter
) {
    // `_binding` must be non-null for the whole 1.5 second delay. If the view is destroyed before
    // the delay ends, the later `!!` calls throw.
    _binding!!.list.apply {
        visibility = android.view.View.VISIBLE
        this.adapter = adapter
        adapter.showShimmer()
    }
    kotlinx.coroutines.delay(1500)
    _binding!!.list.visibility = android.view.View.GONE
    adapter.hideShimmer()
    // Clearing the adapter leaves the list empty until another adapter is attached.
    _binding!!.list.adapter = null
}
