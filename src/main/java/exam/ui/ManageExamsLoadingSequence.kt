/*
 * Replaces the feed's layout with the list, which holds a shimmering placeholder adapter, for 250
 * ms. It then swaps them back, hides the shimmer and detaches the adapter.
 */
package exam.ui

import app.filters.PlaceholderAdapter
import android.view.View
import app.binding.FeedBinding
import kotlinx.coroutines.delay
import net.ralterex.medad.course_management.examsManagement.ManageExamsFragment

class ManageExamsLoadingSequence(
    private val fragment: ManageExamsFragment,
    private val adapter: PlaceholderAdapter,
) {
    suspend fun load() {
        var binding = fragment.binding!! as FeedBinding

        binding.listView.visibility = View.VISIBLE
        binding.layout.visibility = View.GONE
        binding.listView.adapter = adapter

        adapter.showShimmer()
        delay(250)

        // The binding is re-read after delay(250) because it can change or become null during the
        // suspension, in which case !! throws.
        binding = fragment.binding!! as FeedBinding

        binding.listView.visibility = View.GONE
        binding.layout.visibility = View.VISIBLE

        adapter.hideShimmer()

        binding = fragment.binding!! as FeedBinding

        binding.listView.adapter = null
    }
}
