/*
 * Updates an existing access session and routes the outcome. applyChangesState goes to
 * LoadingState, and the apply use case's repository updateSession runs on the IO dispatcher.
 * Success sets SuccessState(Unit) and reloads the course.
 */
package course.accessesmanagement.ui

import app.model.Conflict
import app.model.Unauthorized
import app.core.BaseViewModel
import app.model.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ErrorResult
import app.result.SuccessResult
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState

suspend fun AccessesViewModel.applyChanges(
    courseId: String,
    accessId: Int,
    itemId: String,
    userId: Int,
    startTime: Int?,
    endTime: Int?,
    endsAt: Int?,
    cancellation: Boolean,
    snsEnabled: Boolean,
    smsEnabled: Boolean,
) {
    val viewModel = this
    viewModel.applyChangesState.value = LoadingState
    val result = withContext(Dispatchers.IO) {
        applyChangesUseCase.repository.updateSession(
            courseId,
            accessId,
            itemId,
            userId,
            startTime,
            endTime,
            endsAt,
            cancellation,
            snsEnabled,
            smsEnabled
        )
    }
    when (result) {
        is SuccessResult -> {
            viewModel.applyChangesState.value = SuccessState(Unit)
            refresh(courseId)
        }

        is ErrorResult -> {
            // Errors split three ways. Conflict sends a ShowForceUpdateDialog event for this
            // accessId and sets EmptyState. Unauthorized changes nothing and leaves LoadingState
            // in place. Any other error is cast to ApiError and shown as an error state.
            when (val error = result.error) {
                // The server reported a conflict: offer to force the update
                is Conflict -> {
                    viewModel.setEvent(
                        ShowForceUpdateDialog(accessId)
                    )
                    // Setting EmptyState after the event ends the loading state without reporting
                    // a failure.
                    viewModel.applyChangesState.value = EmptyState
                }

                is Unauthorized -> Unit

                else -> {
                    applyChangesState.value = ErrorState(BaseViewModel.toErrorMessageState(error as ApiError))
                }
            }
        }
    }
}
