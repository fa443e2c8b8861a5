/*
 * Keeps the exam users list visible while the placeholder adapter shows shimmer for 1500 ms. It
 * then hides the list, stops the shimmer and detaches the adapter, so the list holds no adapter
 * afterwards.
 */
package exam.ui

import app.filters.PlaceholderAdapter
import android.view.View
import app.binding.CoordinatorFormBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment

class ExamUsersLoadingSequence(
    private val fragment: ExamUsersFragment,
    private val adapter: PlaceholderAdapter
) {
    suspend fun load() {
        var binding = fragment.binding!! as CoordinatorFormBinding

        binding.listView.visibility = View.VISIBLE
        binding.listView.adapter = adapter

        adapter.showShimmer()
        delay(1500)

        // The binding is read again after the delay because the fragment's binding may have
        // changed while the coroutine was suspended.
        binding = fragment.binding!! as CoordinatorFormBinding

        binding.listView.visibility = View.GONE
        adapter.hideShimmer()

        binding = fragment.binding!! as CoordinatorFormBinding

        binding.listView.adapter = null
    }
}
