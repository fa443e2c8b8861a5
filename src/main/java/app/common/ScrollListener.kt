/*
 * Requests the next page while the user scrolls down a LinearLayoutManager list. The item count
 * last acted on is kept in a shared reference, so each count fires loadMore only once.
 */
package app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class ScrollListener(
    private val previousTotal: Ref.IntRef,
    private val isLoading: () -> Boolean,
    private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy <= 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val totalItemCount = layoutManager.itemCount
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // The list was reset, so start counting again
        if (totalItemCount < previousTotal.element) {
            previousTotal.element = 0
        }

        // While a load runs, any growth is recorded, so the new count is not treated as unseen
        // once loading ends.
        if (isLoading()) {
            if (totalItemCount > previousTotal.element) {
                previousTotal.element = totalItemCount
            }
        } else if (totalItemCount > previousTotal.element || totalItemCount <= 0) {
            // Request the next page once the end is within three items
            if (lastVisible + 3 >= totalItemCount) {
                loadMore()
                // Example: with 20 items, last visible 17 and a stored 0, 17 + 3 >= 20, so
                // loadMore runs and 20 is stored. Later scrolls do nothing until the count exceeds
                // 20.
                previousTotal.element = totalItemCount
            }
        }
    }
}
