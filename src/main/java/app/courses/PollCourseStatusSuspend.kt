package app.courses

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.SuccessState
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Polls the course status until it succeeds, retrying two seconds after each error.
 * Stops retrying once the state is already a success.
 */
suspend fun CoursesViewModel.pollCourseStatus(courseId: String, contentId: String) {
    when (courseStatusRepository.pollCourseStatus(courseId, contentId)) {
        is SuccessResult<*> -> {
            uiState.value = SuccessState(Unit)
        }
        is ErrorResult<*> -> {
            // EmptyState leaves the courses screen unchanged while the next attempt waits.
            uiState.value = EmptyState
            delay(2000)
            // The retry runs as a new coroutine, so this call returns after one attempt and there
            // is no limit on retries.
            // Also stops the retry chain once any earlier poll has set a success.
            viewModelScope.launch { if (uiState.value !is SuccessState<*>) pollCourseStatus(courseId, contentId) }
        }
    }
}
