/*
 * Reorders the course's top-level items optimistically. The new order appears at once in contents
 * state, then is sent to the server on the IO dispatcher. If the request fails, the order is
 * rolled back and an error snack is shown.
 */
package app.contentmanagement

import app.base.SuccessState
import app.core.errorMessage
import app.chapters.SettingsSavedEvent
import app.model.ApiError
import app.model.CourseItem
import app.remote.sortContentsRepoCoroutine
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateContentOrderCoroutine(
    viewModel: ManageContentsViewModel,
    items: List<CourseItem>,
    courseId: String
) {
    val current = viewModel.contentsState.value
    // Nothing happens unless the current state is a success holding a list.
    val currentList = (current as? SuccessState<*>)?.data as List<CourseItem>? ?: return
    // An unchanged order returns before any request is made.
    if (currentList == items) return

    // For example, with [A, B, C] shown and items [C, A, B], the screen shows C, A, B and the
    // server gets ids in that order. On error the state returns to [A, B, C].
    viewModel.contentsState.value = SuccessState(items)
    val contentIds = items.map { it.id }

    val result = withContext(Dispatchers.IO) {
        sortContentsRepoCoroutine(viewModel.errorFlow.apiService, courseId, contentIds)
    }

    when (result) {
        is ErrorResult -> {
            // Roll back to the order shown before the request
            viewModel.contentsState.value = SuccessState(currentList)
            viewModel.sendEvent(ShowErrorSnack(errorMessage(result.error as ApiError)))
        }

        is SuccessResult -> viewModel.sendEvent(SettingsSavedEvent)
    }
}
