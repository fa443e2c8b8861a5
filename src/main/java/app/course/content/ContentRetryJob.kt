/*
 * Reports a content item as watched, and on failure tries again two seconds later until the call
 * succeeds. Once retryState holds a SuccessState, further calls return at once.
 */
package app.course.content

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.SuccessState
import app.result.ErrorResult
import app.result.SuccessResult
import app.remote.safeApiCall
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun ContentViewModel.retryContent(courseId: String, contentId: String) {
    if (retryState.value is SuccessState<*>) return

    when (val result = safeApiCall(repository.gson) { repository.apiService.markContentWatched(courseId, contentId) }) {
        is SuccessResult<*> -> retryState.value = SuccessState(Unit)
        is ErrorResult<*> -> {
            retryState.value = EmptyState
            delay(2000L)

            // Each retry is a new coroutine in viewModelScope, so retrying goes on until a success
            // or until the view model is cleared.
            viewModelScope.launch {
                retryContent(courseId, contentId)
            }
        }
    }
}
