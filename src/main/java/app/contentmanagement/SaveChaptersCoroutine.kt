/*
 * Sends a chapter's new content order to the server off the main thread and reports the outcome as
 * a ViewModel event. It never shows the new order itself. On failure it writes the caller-supplied
 * previous list back into the chapters state.
 */
package app.contentmanagement

import app.base.SuccessState
import app.core.errorMessage
import app.chapters.SettingsSavedEvent
import app.model.ApiError
import app.model.Content
import app.remote.sortContentsRepoCoroutine
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveChaptersCoroutine(
    viewModel: ManageContentsViewModel,
    courseId: String,
    chapterId: String,
    items: List<Content>,
    previous: List<Content>
) {
    // The server receives ids in list order, so items [A, B] send [A.id, B.id].
    val contentIds = items.map { it.id }
    val result = withContext(Dispatchers.IO) {
        sortContentsRepoCoroutine(viewModel.navigationEvents.apiService, courseId, chapterId, contentIds)
    }
    when (result) {
        is ErrorResult -> {
            // Restore the previous list when the request fails
            viewModel.chaptersState.value = SuccessState(previous)
            // The error must be an ApiError, otherwise this cast throws before any snack is sent.
            viewModel.sendEvent(ShowErrorSnack(errorMessage(result.error as ApiError)))
        }
        is SuccessResult -> viewModel.sendEvent(SettingsSavedEvent)
    }
}
