/*
 * Saves a new access for a user from the view model. It sets saveAccessesState to LoadingState and
 * calls the save use case's repository createSession on the IO dispatcher, passing accessId as
 * itemId. On SuccessResult it sets SuccessState(Unit), then reloads the course through refresh.
 */
package course.accessesmanagement.ui

import app.model.Unauthorized
import app.core.BaseViewModel
import app.model.ApiError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.result.ErrorResult
import app.result.SuccessResult
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState

suspend fun AccessesViewModel.saveAccesses(
    courseId: String,
    accessId: String,
    userId: Int,
    startTime: Int?,
    endTime: Int?,
    endsAt: Int?,
    snsEnabled: Boolean,
    smsEnabled: Boolean,
) {
    val viewModel = this
    viewModel.saveAccessesState.value = LoadingState
    val result = withContext(Dispatchers.IO) {
        saveAccessesUseCase.repository.createSession(
            courseId = courseId,
            itemId = accessId,
            userId = userId,
            startTime = startTime,
            endTime = endTime,
            endsAt = endsAt,
            snsEnabled = snsEnabled,
            smsEnabled = smsEnabled,
        )
    }
    when (result) {
        is SuccessResult -> {
            viewModel.saveAccessesState.value = SuccessState(Unit)
            refresh(courseId)
        }

        is ErrorResult -> {
            val error = result.error
            // An Unauthorized error publishes nothing, so saveAccessesState stays at LoadingState.
            // Any other error is cast to ApiError and turned into an error message state.
            if (error !is Unauthorized) {
                viewModel.saveAccessesState.value = ErrorState(BaseViewModel.toErrorMessageState(error as ApiError))
            }
        }
    }
}
