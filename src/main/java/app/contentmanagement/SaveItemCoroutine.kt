/*
 * Sends a move request for a course item and reports the outcome as a ContentEvent.
 */
package app.contentmanagement

import app.model.CourseItem
import app.result.ErrorResult
import app.result.SuccessResult
import app.base.SuccessState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ManageContentsViewModel.saveItemCoroutine(
    courseId: String,
    item: CourseItem,
    oldItem: CourseItem,
    restoredList: List<CourseItem>
) {
    val oldPosition = item.id
    val newPosition = oldItem.id
    // The use case runs on the IO dispatcher, and the result comes back on the caller's context.
    val result = withContext(Dispatchers.IO) {
        moveContentOrSectionUseCase(courseId, oldPosition, newPosition)
    }
    // On error, contentsState is reset to restoredList, which undoes the removal that
    // removeItemCoroutine showed, and an error snack is sent. A result of any other type is
    // ignored.
    when (result) {
        is SuccessResult -> {
            sendEvent(ContentEvent.MoveSuccess)
        }
        is ErrorResult -> {
            contentsState.value = SuccessState(restoredList)
            sendEvent(ContentEvent.ShowErrorSnack(errorMessage(result.error)))
        }
    }
}
