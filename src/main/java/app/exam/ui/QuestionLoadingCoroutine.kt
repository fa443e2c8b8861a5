/*
 * Covers the question content with a shimmer for 250 ms, then reveals the content.
 */
package app.exam.ui

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.exam.QuestionFragment

suspend fun QuestionFragment.loadQuestion() {
    var viewBinding = binding!!
    viewBinding.content.visibility = View.GONE
    viewBinding.shimmer.visibility = View.VISIBLE
    viewBinding.shimmer.startShimmer()
    delay(250)
    // The binding is fetched again after the delay, so the reveal uses the current binding.
    viewBinding = binding!!
    viewBinding.content.visibility = View.VISIBLE
    viewBinding.shimmer.visibility = View.GONE
    viewBinding.shimmer.stopShimmer()
}
