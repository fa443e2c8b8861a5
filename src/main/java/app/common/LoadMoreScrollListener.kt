/*
 * Asks for more items while the user scrolls toward the top of a LinearLayoutManager list and the
 * first visible position is 0 to 3, unless isLoading reports a load already running.
 */
package app.common

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val isLoading: () -> Boolean,
    private val loadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 0) return

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val lastVisible = layoutManager.findFirstVisibleItemPosition()

        if (isLoading()) return

        val threshold = 3
        // -1, reported when no item is visible, is excluded.
        if (lastVisible <= threshold && lastVisible >= 0) {
            loadMore()
        }
    }
}
