/*
 * Shows a brief loading effect on the text lesson. Content and title are hidden and the shimmer
 * starts, and after a fixed 250 ms pause the content and title come back and the shimmer is hidden
 * and stopped. It is a suspend lambda to be launched in a coroutine, and it ignores its scope
 * argument.
 */
package app.course.content

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import net.ralterex.medad.core_ui.view.CoreShimmerView
import net.ralterex.medad.lesson.TextLessonContainerActivity

class ShimmerLoadingCoroutine(val activity: TextLessonContainerActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (activity.binding.contentLayout.contentContainer as LinearLayout).visibility = View.GONE
        (activity.binding.contentLayout.titleText as TextView).visibility = View.GONE
        (activity.binding.contentLayout.shimmerView as CoreShimmerView).visibility = View.VISIBLE
        (activity.binding.contentLayout.shimmerView as CoreShimmerView).startShimmer()

        // delay suspends without blocking the thread. If the coroutine is cancelled here, the
        // content stays hidden and the shimmer keeps running.
        delay(250L)

        (activity.binding.contentLayout.contentContainer as LinearLayout).visibility = View.VISIBLE
        (activity.binding.contentLayout.titleText as TextView).visibility = View.VISIBLE
        (activity.binding.contentLayout.shimmerView as CoreShimmerView).visibility = View.GONE
        (activity.binding.contentLayout.shimmerView as CoreShimmerView).stopShimmer()
    }
}
