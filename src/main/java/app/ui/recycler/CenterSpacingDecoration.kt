/*
 * Adds space only before the first item and after the last, each half the parent width less half
 * the spacing, so the end items can reach the center. All other items get zero side offsets.
 */
package app.ui.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CenterSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        outRect.right = 0
        outRect.left = 0

        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            // Example: a 1080 px parent with spacing 200 gives 540 - 100 = 440 px; a spacing of
            // zero or less gives none.
            outRect.left = if (spacing > 0) (parent.measuredWidth / 2) - (spacing / 2) else 0
        }
        val itemCount = state.itemCount

        // A list with a single item matches both checks, so that item gets both offsets.
        if (itemCount - 1 == parent.getChildAdapterPosition(view)) {
            outRect.right = if (spacing > 0) (parent.measuredWidth / 2) - (spacing / 2) else 0
        }
    }
}
