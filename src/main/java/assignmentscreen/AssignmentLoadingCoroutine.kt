/*
 * Hides the content behind a running shimmer, waits 250 ms, then restores it. If cancelled during
 * the delay, the shimmer stays visible and running.
 */
package assignmentscreen

import android.view.View
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.assignment.AssignmentActivity

/** Shows the shimmer in place of the assignment content for 250 ms, then swaps back. */
suspend fun AssignmentLoadingCoroutine(activity: AssignmentActivity) {
    activity.binding.apply {
        content.visibility = View.GONE
        shimmer.visibility = View.VISIBLE
        shimmer.startShimmer()
    }
    delay(250)
    activity.binding.apply {
        content.visibility = View.VISIBLE
        shimmer.visibility = View.GONE
        shimmer.stopShimmer()
    }
}
