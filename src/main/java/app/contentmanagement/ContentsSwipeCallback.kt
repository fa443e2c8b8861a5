/*
 * Handles drag gestures on the contents list. A row can be dragged up or down to reorder it, or a
 * content row can be dropped onto a chapter row to move it into that chapter. The passed-in
 * selectedHolder box carries the highlighted drop target between onChildDraw, onMove and
 * clearView. onSelectedChanged clears it and sets the adapter's deferUpdates at drag start.
 * clearView then commits either the chapter move or the new order and resets both.
 */
package app.contentmanagement

import android.annotation.SuppressLint
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.Chapter
import app.model.Content
import app.model.CourseItem
import kotlin.jvm.internal.Ref
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ContentsSwipeCallback(
    private val selectedHolder: Ref.ObjectRef<RecyclerView.ViewHolder?>,
    private val fragment: ManageContentsFragment
) : ItemTouchHelper.Callback() {

    /**
     * getMovementFlags sets no swipe directions, so this is never reached with a real swipe.
     */
    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int,
    ) {
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder
    ): Boolean {
        // While a drop target is highlighted, reordering is refused, so the target row stays under
        // the dragged row instead of swapping with it.
        if (selectedHolder.element != null) return false
        with(fragment.courseContentsAdapter) {
            moveItem(
                viewHolder.bindingAdapterPosition, target.bindingAdapterPosition
            )
        }

        return true
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(
            c,
            recyclerView,
            viewHolder,
            dX,
            dY,
            actionState,
            isCurrentlyActive
        )

        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && isCurrentlyActive && viewHolder is ContentCardViewHolder) {
            val item = viewHolder.itemView

            // Example: a row with top 200 and height 100, dragged by dY 50, has centerY 300.
            val centerY = item.top + dY + item.height / 2

            // The drop target is the row whose middle part contains the dragged item's center
            val newSelected: RecyclerView.ViewHolder? =
                (0 until recyclerView.childCount).firstNotNullOfOrNull { index ->
                    val child = recyclerView.getChildAt(index)
                    if (child != item) {
                        // Only the middle 40 percent of a row counts. For a child 100 pixels tall
                        // at top 400, centerY must lie strictly between 430 and 470; the outer
                        // bands are left for ordinary reordering.
                        val padding = child.height * .3F
                        val top = child.top + padding
                        val bottom = child.bottom - padding

                        if (centerY > top && centerY < bottom) {
                            // Only rows held by a ContentsViewHolder can become targets; any other
                            // row yields null and the search moves on to the next child.
                            recyclerView.findContainingViewHolder(child) as? ContentsViewHolder
                        } else null
                    } else null
                }

            // The highlight changes only when the target changes, and the old target is
            // unhighlighted before the new one is lit.
            if (newSelected != selectedHolder.element) {
                (selectedHolder.element as? ContentsViewHolder)?.highlight(false)
                (newSelected as? ContentsViewHolder)?.highlight(true)
                selectedHolder.element = newSelected
            }
            // Returning here skips the unhighlight below, which runs for draws that are not an
            // active drag.
            return
        }

        (selectedHolder.element as? ContentsViewHolder)?.highlight(false)
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // At drag start the previous target is forgotten, and the adapter defers updates until
        // clearView resets the flag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            selectedHolder.element = null
            fragment.courseContentsAdapter.deferUpdates = true
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        // from is the dragged row's position after any reordering that onMove has already applied.
        val from = viewHolder.bindingAdapterPosition
        super.clearView(recyclerView, viewHolder)

        // Without a selected chapter nothing is saved; the highlight, the target and the defer
        // flag are simply reset.
        val chapterId =
            fragment.chapterViewModel.selectedChapter.value ?: run {
                (selectedHolder.element as? ContentsViewHolder)?.highlight(false)
                selectedHolder.element = null
                fragment.courseContentsAdapter.deferUpdates = false
                return
            }
        with(fragment.courseContentsAdapter) {
            // The snapshot keeps the saved order and the lookups below unaffected by the removal
            // that may follow.
            val items: List<CourseItem?> = this.items.toList()

            if (from == RecyclerView.NO_POSITION) {
                selectedHolder.element = null
                return
            }

            var removed = false

            (selectedHolder.element as? ContentsViewHolder)?.let {
                val to = it.bindingAdapterPosition
                // A drop counts only when the highlighted target is at a different position and a
                // Content lands on a Chapter. For example, the content at 3 dropped on the chapter
                // at 1 is moved to that chapter and removed from this list at 3.
                if (to != RecyclerView.NO_POSITION && from != to) {
                    items.getOrNull(from)?.let { content ->
                        items.getOrNull(to)?.let { chapter ->
                            if (content is Content && chapter is Chapter) {
                                fragment.contentViewModel.moveContentToChapter(
                                    content,
                                    chapterId,
                                    chapter
                                )
                                removed = true
                                // A bounds check guards the removal against a list that changed
                                // since the snapshot.
                                if (from >= 0 && from < this@with.items.size) {
                                    this@with.items.removeAt(from)
                                    this@with.notifyItemRemoved(from)
                                }
                            }
                        }
                    }
                }
                it.highlight(false)
            }
            // Any other outcome saves the snapshot order for the current chapter. This covers no
            // target, the same position, or a non-content or non-chapter pair.
            if (!removed) {
                fragment.contentViewModel.updateContentsOrder(items, chapterId)
            }

            selectedHolder.element = null
            deferUpdates = false
        }
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
    ): Int {
        // Up and down are allowed for the drag state (shifted by 16) and for the idle state
        // (unshifted). No bits are set for swipe, which uses bits 8 to 15.
        return (ItemTouchHelper.DOWN or ItemTouchHelper.UP) shl 16 or
                (ItemTouchHelper.DOWN or ItemTouchHelper.UP)
    }

}
