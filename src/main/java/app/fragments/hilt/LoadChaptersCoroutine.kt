/*
 * Loads a course's chapters into chaptersState, which moves from loading to success, error or
 * empty, and then optionally loads one selected content.
 */
package app.fragments.hilt

import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.toErrorMessageState
import app.model.Unauthorized
import app.remote.GsonDecodeJob
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LoadChaptersCoroutine(
    viewModel: ContentViewModel,
    courseId: String,
    selectedContentId: String?,
) {
    viewModel.chaptersState.value = LoadingState
    val api = viewModel.repository.api
    // Only the request and decoding run on the IO dispatcher; the state writes before and after
    // stay on the caller's context.
    val result = withContext(Dispatchers.IO) { app.remote.GsonDecodeJob(api, courseId) }
    // An Unauthorized error shows the empty state rather than an error message, and returns before
    // the when below can handle it.
    if (result is ErrorResult && result.error is Unauthorized) {
        viewModel.chaptersState.value = EmptyState
        return
    }
    when (result) {
        is SuccessResult -> {
            viewModel.chaptersState.value = SuccessState(result.typed)
            // The selected content is loaded only after chapters succeed, with the course id and
            // content id passed to loadContent.
            if (selectedContentId != null) {
                viewModel.loadContent(courseId, selectedContentId)
            }
        }

        is ErrorResult -> {
            viewModel.chaptersState.value = ErrorState(toErrorMessageState(result.error))
        }
    }
}
