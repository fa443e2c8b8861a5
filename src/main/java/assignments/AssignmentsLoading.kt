/*
 * Two suspend blocks show a placeholder list for 250 ms, one on each assignment screen. Each
 * installs the placeholder adapter on the screen's list, shows the shimmer, waits, then hides the
 * shimmer and sets the adapter to null. The real list adapter is expected to be set afterwards by
 * the caller.
 */
package assignments

import app.binding.AssignmentUsersBinding
import app.binding.RecyclerFormBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment
import net.ralterex.medad.course_management.assignmentsManagement.ManageAssignmentsFragment

/** Placeholder rows show on an assignment's members list for a fixed 250 ms. */
class AssignmentUsersCoroutine(
    private val fragment: AssignmentUsersFragment,
    private val adapter: PlaceholderAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.binding as AssignmentUsersBinding).listView.adapter = adapter
        adapter.showShimmer()
        // delay suspends rather than blocks. If the scope is cancelled during the wait, the hide
        // and adapter removal that follow are skipped.
        delay(250)
        adapter.hideShimmer()
        (fragment.binding as AssignmentUsersBinding).listView.adapter = null
    }
}

/** Placeholder rows show on the assignments list for a fixed 250 ms. */
class ManageAssignmentsCoroutine(
    private val fragment: ManageAssignmentsFragment,
    private val adapter: PlaceholderAdapter,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (fragment.binding as RecyclerFormBinding).listView.adapter = adapter
        adapter.showShimmer()
        // Same wait as on the members list, with the same behaviour on cancellation.
        delay(250)
        adapter.hideShimmer()
        (fragment.binding as RecyclerFormBinding).listView.adapter = null
    }
}
