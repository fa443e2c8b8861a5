package app.lesson.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.SuccessState
import app.result.ErrorResult
import app.result.SuccessResult
import app.remote.safeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Loads a content item and, after a failure, tries again every two seconds until it succeeds. */
class ContentLoadRetry(
    private val viewModel: CourseViewModel,
    private val sessionId: String,
    private val contentId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (safeApiCall(viewModel.repository.gson) { viewModel.repository.apiService.markContentWatched(sessionId, contentId) }) {
            is SuccessResult<*> -> {
                viewModel.watchState.value = SuccessState(Unit)
                return
            }

            is ErrorResult<*> -> {
                // A failure shows the empty state and waits two seconds before the next attempt.
                viewModel.watchState.value = EmptyState
                delay(2000L)
            }
        }
        // Each retry is a fresh instance launched in the view model scope, so retrying stops when
        // that scope is cancelled or a fetch succeeds. A retry queued before an earlier success
        // ends without another request.
        viewModel.viewModelScope.launch {
            if (viewModel.watchState.value !is SuccessState<*>) ContentLoadRetry(viewModel, sessionId, contentId)(this)
        }
    }
}
