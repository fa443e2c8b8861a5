/*
 * Shows a 250 ms shimmer in the list's recycler, then swaps to the root layout. The save button
 * stays disabled until the swap. The adapter is attached before showShimmer so that the shimmer
 * has a view to draw in.
 */
package app.ui.screens

import android.view.View
import app.filters.PlaceholderAdapter
import app.binding2.RecyclerListBinding as FragmentListBinding
import kotlinx.coroutines.delay

suspend fun ListLoadCoroutine(f: ListFragment, list: PlaceholderAdapter) {
    (f.viewBinding!! as FragmentListBinding).rootLayout.visibility = View.GONE
    (f.viewBinding!! as FragmentListBinding).recyclerView.visibility = View.VISIBLE
    (f.viewBinding!! as FragmentListBinding).saveButton.isEnabled = false

    (f.viewBinding!! as FragmentListBinding).recyclerView.adapter = list
    list.showShimmer()

    // The delay suspends without blocking the main thread.
    delay(250)

    list.hideShimmer()
    (f.viewBinding!! as FragmentListBinding).recyclerView.visibility = View.GONE

    (f.viewBinding!! as FragmentListBinding).rootLayout.visibility = View.VISIBLE
    (f.viewBinding!! as FragmentListBinding).saveButton.isEnabled = true
}
