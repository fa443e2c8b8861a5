/*
 * Loads the exam result screen. For 250 ms, shimmers cover the content and the summary, while the
 * results list shows the given adapter's shimmer rows. Then every view is switched back.
 */
package app.exam.ui

import android.view.View
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.exam.ExamResultFragment

suspend fun ExamResultFragment.loadExamResult(adapter: PlaceholderAdapter) {
    var viewBinding = binding!!
    viewBinding.content.visibility = View.GONE
    viewBinding.shimmer.visibility = View.VISIBLE
    viewBinding.shimmer.startShimmer()
    viewBinding.resultsSummary.visibility = View.GONE
    viewBinding.resultsShimmer.visibility = View.VISIBLE
    viewBinding.resultsShimmer.startShimmer()
    // The list uses the adapter only during the wait. It is hidden and the adapter is detached at
    // the end, so the list holds no adapter afterwards.
    viewBinding.resultsList.adapter = adapter
    viewBinding.resultsList.visibility = View.VISIBLE
    adapter.showShimmer()
    delay(250)
    // Reading the binding again avoids using a stale reference. A null binding throws here.
    viewBinding = binding!!
    viewBinding.content.visibility = View.VISIBLE
    viewBinding.shimmer.visibility = View.GONE
    viewBinding.shimmer.stopShimmer()
    viewBinding.resultsSummary.visibility = View.VISIBLE
    viewBinding.resultsShimmer.visibility = View.GONE
    viewBinding.resultsShimmer.stopShimmer()
    viewBinding.resultsList.visibility = View.GONE
    adapter.hideShimmer()
    viewBinding.resultsList.adapter = null
}
