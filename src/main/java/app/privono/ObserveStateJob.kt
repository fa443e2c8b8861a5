/*
 * Drives the screen state from a course-details flow. A loading state may be shown first. Then
 * each result collected from the flow that repository.buildUseCaseFlow builds becomes either a
 * SuccessState or an ErrorState in stateFlow. On success, the course's instructors are published
 * to teachersFlow before stateFlow changes.
 */
package app.privono

import app.base.LoadingState
import app.base.SuccessState
import app.flow.FlowProducer
import app.base.ErrorState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.ManageCourseDetails
import app.remote.CourseDetailsFlowCall
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

class ObserveStateJob {
    private val query: String
    private val repository: PhotoRepository

    constructor(repository: PhotoRepository, query: String) {
        this.repository = repository
        this.query = query
    }

    suspend fun run() {
        // Show loading only while no content has been loaded yet
        if (repository.stateFlow.value !is SuccessState<*>) {
            repository.stateFlow.value = LoadingState
        }

        // run returns only after the collected flow completes or the coroutine is cancelled.
        repository.buildUseCaseFlow { FlowProducer<UiEvent> { CourseDetailsFlowCall(repository.remote.source, query) } }
            .collect {
                // The loaded course's instructors become the instructors list the screen shows.
                if (it is SuccessResult<*>) repository.teachersFlow.value = (it.data as ManageCourseDetails).instructors
                // Every non-success result is treated as an ErrorResult carrying an ApiError and
                // turned into a message state by BaseViewModel.toErrorMessageState.
                repository.stateFlow.value = if (it is SuccessResult<*>) SuccessState(it.data) else ErrorState(BaseViewModel.toErrorMessageState((it as ErrorResult<*>).error as ApiError))
            }
    }
}
