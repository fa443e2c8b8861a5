/*
 * Collects course results: a success clears loading, publishes the course, refreshes the search
 * when needed and sends a save event; an error sets the loading state to the error and sends a
 * snack event. Any other UiEvent is ignored.
 */
package app.privono.appkinds

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.event.SaveSuccessEvent
import app.model.ApiError
import app.model.ManageCourseDetails
import app.privono.PhotoRepository
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

// The course info screen's collector of app/privono/UiStateCollector.kt, which also declares the
// members and profile screens' dialog collectors (left out of the build: those two read views and
// view-model members that exist nowhere, and nothing constructs them).

/**
 * Applies the combined course result to the view model's states and reports it with a one-off
 * event.
 */
class UiStateCollector(private val viewModel: PhotoRepository, private val instituteId: String, private val search: String) : FlowCollector<UiEvent> {
    override suspend fun emit(uiEvent: UiEvent) {
        when(uiEvent) {
            is SuccessResult<*> -> {
                // Loading is cleared before the course state is published, so observers never see
                // fresh data alongside a spinner.
                viewModel.loadingState.value = SuccessState(Unit)
                // The raw data is published as is; it is read as ManageCourseDetails on the next
                // line.
                viewModel.courseState.value = SuccessState(uiEvent.data)
                // Same condition as the search step in LoadCourseContentContinuation: refresh when
                // the institute title changed or a search is already shown.
                if (instituteId != (uiEvent.data as ManageCourseDetails).institute?.title || viewModel.searchState.value != null) {
                    // With instituteId "A", a title of "A" and no search shown, nothing refreshes;
                    // a null title never equals instituteId, so it always refreshes.
                    viewModel.refreshSearch(search)
                }
                // The event is sent after the states are set, so whoever reacts to it already sees
                // the new course.
                viewModel.sendEvent(SaveSuccessEvent)
            }
            is ErrorResult<*> -> {
                // On failure courseState keeps its previous value; only loading state and the
                // snackbar event change.
                viewModel.loadingState.value = ErrorState(BaseViewModel.toErrorMessageState(uiEvent.error as ApiError))
                // The snack text comes from the same ApiError as the error state.
                viewModel.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(uiEvent.error as ApiError)))
            }
        }
    }
}
