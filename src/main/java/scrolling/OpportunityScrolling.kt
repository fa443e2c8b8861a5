/*
 * Attaches a listener with no loading guard: each qualifying scroll event calls fetchNextPage, so
 * the caller has to drop duplicate requests.
 */
package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scrolling of a list with a LinearLayoutManager: scrolling down to the last row, or a
 * layout that already shows it (dy 0), asks for the next page.
 */
fun RecyclerView.handleOpportunityScrolling(fetchNextPage: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Example: with 10 rows and last visible 9, 9 ≥ 9 fetches. An empty list also fetches,
            // because -1 ≥ -1.
            if (dy >= 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 1) fetchNextPage()
        }
    })
}
