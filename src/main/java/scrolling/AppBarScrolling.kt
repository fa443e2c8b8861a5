/*
 * Attaches a scroll listener; with any layout manager other than LinearLayoutManager, the listener
 * does nothing.
 */
package scrolling

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paging of a list with a LinearLayoutManager: scrolling down to within three rows of the end asks
 * for the next page ([loadMore]) unless [isLoading] says a page is on its way (returns true).
 */
fun RecyclerView.applyScrollingBehaviorToAppBarLayout(isLoading: () -> Any?, loadMore: () -> Any?) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
            // Example: with 20 rows and last visible position 17, 17 ≥ 17 loads. Upward scrolls
            // (dy < 0) and layout passes (dy 0) never load. Only a true result counts as loading,
            // so null does not block.
            if (dy > 0 && manager.findLastVisibleItemPosition() >= manager.itemCount - 3 && isLoading() != true) loadMore()
        }
    })
}
