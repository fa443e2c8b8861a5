/*
 * Adds one scroll listener that reports only the direction of vertical movement.
 */
package recycler

import androidx.recyclerview.widget.RecyclerView

/** Runs [onScrollDown] when the list scrolls down (towards later rows) and [onScrollUp] when it scrolls back. */
fun RecyclerView.setOnScrollListeners(onScrollDown: () -> Unit, onScrollUp: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // A dy of 0, as from a horizontal-only scroll or a layout pass, calls neither.
            if (dy > 0) onScrollDown() else if (dy < 0) onScrollUp()
        }
    })
}
