/*
 * Hides the exam information content behind a shimmer for 250 ms, then shows the content again.
 */
package app.exam.ui

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.exam.ExamInformationFragment

suspend fun ExamInformationFragment.loadExamInformation() {
    var viewBinding = binding!!
    viewBinding.content.visibility = View.GONE
    viewBinding.shimmer.visibility = View.VISIBLE
    viewBinding.shimmer.startShimmer()
    delay(250)
    // The binding is read again after the suspension, so a binding cleared meanwhile throws here.
    viewBinding = binding!!
    viewBinding.content.visibility = View.VISIBLE
    viewBinding.shimmer.visibility = View.GONE
    viewBinding.shimmer.stopShimmer()
}
