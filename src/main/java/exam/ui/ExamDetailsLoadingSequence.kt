/*
 * Shows a shimmer placeholder over the exam details screen for 250 ms, then restores the real
 * layout. While waiting, the header and footer are hidden in favour of the shimmer view and the
 * list. The placeholder adapter is attached to the list only for the wait and is detached at the
 * end.
 */
package exam.ui

import app.filters.PlaceholderAdapter
import android.view.View
import app.binding.ShimmerFeedBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.examsManagement.ExamDetailsFragment

class ExamDetailsLoadingSequence(
    private val fragment: ExamDetailsFragment,
    private val adapter: PlaceholderAdapter,
) {
    suspend fun load() {
        var binding = fragment.binding!! as ShimmerFeedBinding

        binding.headerLayout.visibility = View.GONE
        binding.shimmerView.visibility = View.VISIBLE
        binding.shimmerView.startShimmer()

        binding.listView.visibility = View.VISIBLE
        binding.footerLayout.visibility = View.GONE
        binding.listView.adapter = adapter

        adapter.showShimmer()
        delay(250)

        // The binding is read again after the suspension because the fragment may hold a different
        // one by then; the !! throws if it has been cleared.
        binding = fragment.binding!! as ShimmerFeedBinding

        binding.headerLayout.visibility = View.VISIBLE
        binding.shimmerView.visibility = View.GONE
        binding.shimmerView.stopShimmer()

        binding.listView.visibility = View.GONE
        binding.footerLayout.visibility = View.VISIBLE

        adapter.hideShimmer()

        binding.listView.adapter = null
    }
}
