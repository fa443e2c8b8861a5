/*
 * Shows the forums list with a shimmer placeholder adapter for 250 ms. It then hides the list,
 * stops the shimmer and detaches the adapter.
 */
package courses.forum.coroutines

import androidx.core.view.isVisible
import app.course.ForumsBinding
import app.filters.PlaceholderAdapter
import kotlinx.coroutines.delay
import net.ralterex.medad.courses.course.forum.ForumsFragment

class ForumsLoadingJob(
    private val fragment: ForumsFragment,
    private val shimmerAdapter: PlaceholderAdapter
) {
    suspend operator fun invoke() {
        (fragment.binding as ForumsBinding).apply {
            recyclerView.isVisible = true
            recyclerView.adapter = shimmerAdapter
            shimmerAdapter.showShimmer()
            // If the coroutine is cancelled during this delay, the hide and detach steps below do
            // not run.
            delay(250)
            (fragment.binding as ForumsBinding).recyclerView.isVisible = false
            shimmerAdapter.hideShimmer()
            (fragment.binding as ForumsBinding).recyclerView.adapter = null
        }
    }
}
