package app.lesson.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.SuccessState
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Loads a content item and, after a failure, tries again every two seconds until it succeeds. */
class ContentLoadRetry(
    private val viewModel: CourseViewModel,
    private val sessionId: String,
    private val contentId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * Nothing is fetched once the state is already a success, so a retry queued before an earlier
     * success ends here without another request.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (viewModel.uiState.value is SuccessState<*>) {
            return
        }
        when (viewModel.remoteSource.fetchContent(sessionId, contentId)) {
            is SuccessResult -> {
                viewModel.uiState.value = SuccessState(Unit)
                return
            }

            is ErrorResult -> {
                // A failure shows the empty state and waits two seconds before the next attempt.
                viewModel.uiState.value = EmptyState
                delay(2000L)
            }
        }
        // Each retry is a fresh instance launched in the view model scope, so retrying stops when
        // that scope is cancelled or a fetch succeeds.
        viewModel.viewModelScope.launch(block = ContentLoadRetry(viewModel, sessionId, contentId))
    }
}
