/*
 * Shows a placeholder state on the user exam result screen for 250 ms: the header is replaced by a
 * running shimmer view, and the list shows the placeholder adapter's shimmer. Afterwards the
 * header returns, the shimmer view is stopped and hidden, and the list is hidden with its adapter
 * cleared.
 */
package exam.ui

import app.filters.PlaceholderAdapter
import android.view.View
import app.binding.UserExamResultBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.examsManagement.UserExamResultFragment

class UserExamResultLoadingSequence(
    private val fragment: UserExamResultFragment,
    private val adapter: PlaceholderAdapter,
) {
    suspend fun load() {
        var binding = fragment.binding!! as UserExamResultBinding

        binding.headerLayout.visibility = View.GONE
        binding.shimmerView.visibility = View.VISIBLE
        binding.shimmerView.startShimmer()

        binding.listView.visibility = View.VISIBLE
        binding.listView.adapter = adapter

        adapter.showShimmer()
        delay(250)

        // The binding is fetched again after the suspension so the restore acts on the fragment's
        // current binding.
        binding = fragment.binding!! as UserExamResultBinding

        binding.headerLayout.visibility = View.VISIBLE
        binding.shimmerView.visibility = View.GONE
        binding.shimmerView.stopShimmer()

        binding.listView.visibility = View.GONE

        adapter.hideShimmer()

        binding = fragment.binding!! as UserExamResultBinding

        binding.listView.adapter = null
    }
}
