package app.usermanagement

import app.filters.PlaceholderAdapter
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment

// Shows the shimmering placeholder list for 1.5 seconds, then hides it again
suspend inline fun UserExamAssignmentsFragment.showPlaceholder(
    adapter: PlaceholderAdapter
) {
    // The binding must stay readable for the whole 1.5 second delay. If the view is destroyed before
    // the delay ends, the later binding reads throw.
    binding.list.apply {
        visibility = android.view.View.VISIBLE
        this.adapter = adapter
        adapter.showShimmer()
    }
    kotlinx.coroutines.delay(1500)
    binding.list.visibility = android.view.View.GONE
    adapter.hideShimmer()
    // Clearing the adapter leaves the list empty until another adapter is attached.
    binding.list.adapter = null
}
