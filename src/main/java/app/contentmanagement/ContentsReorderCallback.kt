/*
 * Lets the user drag chapter contents up and down, and saves the new order on drop. Starting a
 * drag sets the adapter's deferUpdates, and onMove moves rows inside the adapter. clearView
 * compares the dropped order with the current success state. When the order changed, it publishes
 * the new order at once and launches SaveChaptersCoroutine with both the new and the old order.
 * resumeUpdates runs on both exits of clearView, so deferred list updates start again after every
 * drop.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.base.SuccessState
import app.model.Content
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class ContentsReorderCallback(val fragment: ManageContentsInChapterFragment) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Only vertical drags are allowed. The swipe flags are 0, so the helper never swipes a
        // row.
        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        fragment.courseContentsAdapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // Not used
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Setting deferUpdates here stops ContentsListListener from replacing items in the middle
        // of a drag.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) fragment.courseContentsAdapter.deferUpdates = true
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Without the course id (read as selectedChapterId) the drop is not saved.
        val savedChapterId = fragment.chapterViewModel.selectedChapterId.value ?: run {
            fragment.courseContentsAdapter.resumeUpdates()
            return
        }
        // Only Content entries make up the saved order; any chapter entries in items are left out.
        val newOrder = fragment.courseContentsAdapter.items.filterIsInstance<Content>().toList()
        val contentViewModel = fragment.contentViewModel
        val chapterId = fragment.navArgs.chapterId
        val state = contentViewModel.chaptersState.value
        val oldOrder = if (state is SuccessState) state.data else null
        // Nothing is saved when no success state is loaded or when the order did not change. For
        // example, a row dropped back at its starting position gives an equal list.
        if (oldOrder != null && newOrder != oldOrder) {
            // The state takes the new order before the save is launched, so the screen already
            // shows it while the save runs.
            contentViewModel.chaptersState.value = SuccessState(newOrder)
            contentViewModel.viewModelScope.launch(block = SaveChaptersCoroutine(contentViewModel, savedChapterId, chapterId, newOrder, oldOrder))
        }
        fragment.courseContentsAdapter.resumeUpdates()
    }
}
