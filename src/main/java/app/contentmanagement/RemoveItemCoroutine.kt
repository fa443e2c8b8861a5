/*
 * Removes an item from contentsState at once, then saves the change in the background through
 * saveItemCoroutine. The previous list is passed along so it can be restored if saving fails.
 */
package app.contentmanagement

import androidx.lifecycle.viewModelScope
import app.base.SuccessState
import app.model.CourseItem
import kotlinx.coroutines.launch

internal fun ManageContentsViewModel.removeItemCoroutine(
    courseId: String,
    item: CourseItem,
    oldItem: CourseItem
) {
    // Does nothing unless contentsState holds a SuccessState with a list.
    val currentState = contentsState.value as? SuccessState ?: return
    val previousList = currentState.data as? List<CourseItem> ?: return

    // Every entry that shares item.id is dropped.
    val updatedList = previousList.filter { existing ->
        existing.id != item.id
    }

    // حذف فوری از UI
    contentsState.value = SuccessState(updatedList)

    // درخواست واقعی بک‌اند در پس‌زمینه
    viewModelScope.launch {
        saveItemCoroutine(
            courseId = courseId,
            item = item,
            oldItem = oldItem,
            restoredList = previousList
        )
    }
}
