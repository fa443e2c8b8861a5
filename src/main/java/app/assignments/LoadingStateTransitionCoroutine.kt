package app.assignments

import android.view.View
import app.binding.ShimmerListBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentDetailsFragment

/**
 * Shows the shimmer placeholder for 250 ms, then switches to the loaded layout and detaches the
 * adapter.
 */
suspend fun AssignmentDetailsFragment.loadingStateTransition(adapter: PlaceholderAdapter) {

    val defaultDelay = 250L

    // UI State Config

    val shimmerBinding = (binding!! as ShimmerListBinding)
    val shimmerView = shimmerBinding.shimmerView
    val headerLayout = shimmerBinding.headerLayout
    val footerLayout = shimmerBinding.footerLayout
    val listView = shimmerBinding.listView

    // Show Loading UI State
    headerLayout.visibility = View.GONE
    shimmerView.visibility = View.VISIBLE
    shimmerView.startShimmer()

    /// Show Adapter
    listView.visibility = View.VISIBLE
    footerLayout.visibility = View.GONE
    listView.setAdapter(adapter)

    /// Show Shimmer
    adapter.showShimmer()

    /// Delay
    delay(defaultDelay)

    // Show Success UI State; the binding is read again after the delay
    val loadedBinding = (binding!! as ShimmerListBinding)
    loadedBinding.headerLayout.visibility = View.VISIBLE
    loadedBinding.shimmerView.visibility = View.GONE
    /// Hide Shimmer
    loadedBinding.shimmerView.stopShimmer()
    /// Hide Adapter
    loadedBinding.listView.visibility = View.GONE
    loadedBinding.footerLayout.visibility = View.VISIBLE
    adapter.hideShimmer()
    // Detaching the adapter after hideShimmer leaves the list with no adapter once the transition
    // ends.
    loadedBinding.listView.setAdapter(null)

}
