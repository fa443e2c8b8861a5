/*
 * Loads the question result screen. For 250 ms, three shimmers stand in for the content, the
 * results header and the summary, while the results list temporarily holds the skeleton adapter.
 * After the delay each view's visibility is flipped back and every shimmer is stopped.
 */
package app.exam.ui

import android.view.View
import app.filters.SkeletonAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.exam.QuestionResultFragment

suspend fun QuestionResultFragment.loadQuestionResult(adapter: SkeletonAdapter) {
    var viewBinding = binding!!
    viewBinding.content.visibility = View.GONE
    viewBinding.shimmer.visibility = View.VISIBLE
    viewBinding.resultsHeader.visibility = View.GONE
    viewBinding.headerShimmer.visibility = View.VISIBLE
    viewBinding.shimmer.startShimmer()
    viewBinding.headerShimmer.startShimmer()
    viewBinding.resultsSummary.visibility = View.GONE
    viewBinding.listShimmer.visibility = View.VISIBLE
    // The list's visibility is never changed here. Only its adapter is swapped in for the wait.
    viewBinding.resultsList.adapter = adapter
    viewBinding.listShimmer.startShimmer()
    delay(250)
    // Reading the binding again means the restore steps use the binding present after suspension.
    // A null binding throws.
    viewBinding = binding!!
    viewBinding.content.visibility = View.VISIBLE
    viewBinding.shimmer.visibility = View.GONE
    viewBinding.resultsHeader.visibility = View.VISIBLE
    viewBinding.headerShimmer.visibility = View.GONE
    viewBinding.shimmer.stopShimmer()
    viewBinding.headerShimmer.stopShimmer()
    viewBinding.resultsSummary.visibility = View.VISIBLE
    viewBinding.listShimmer.visibility = View.GONE
    // The adapter is detached again, so the list ends without one.
    viewBinding.resultsList.adapter = null
    viewBinding.listShimmer.stopShimmer()
}
