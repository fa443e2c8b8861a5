/*
 * Sends a member request through examRepository.fetchPage and maps the outcome onto
 * assignmentState, which starts as loading. Success refreshes the list through loadAssignments.
 * NotFound raises MemberNotFoundEvent and shows the empty state. Other errors become an
 * ErrorState.
 */
package app.usermanagement

import app.core.BaseViewModel
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.model.NotFound
import app.model.Unauthorized
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MemberRequestCoroutine(
    private val viewModel: AssignmentsViewModel,
    private val status: String,
    private val count: Int?,
    private val flag: Boolean,
) {
    suspend fun run() {
        viewModel.assignmentState.value = LoadingState
        // Both !! checks run before the request, so a null key or count throws while the state is
        // still loading.
        val courseId = viewModel.assignmentsKey!!
        val amount = count!!
        val result =
            withContext(Dispatchers.IO) {
                viewModel.examRepository.fetchPage(courseId, status, amount, flag)
            }
        when (result) {
            is SuccessResult<*> -> {
                viewModel.assignmentState.value = SuccessState(Unit)
                viewModel.loadAssignments()
            }
            is ErrorResult<*> -> {
                when (val error = result.error) {
                    is NotFound -> {
                        viewModel.sendEvent(MemberNotFoundEvent)
                        viewModel.assignmentState.value = EmptyState
                    }
                    is Unauthorized -> {
                        // Unauthorized ends here without changing assignmentState.
                        return Unit
                    }
                    else -> {
                        viewModel.assignmentState.value = ErrorState(BaseViewModel.toErrorMessageState(error as app.model.ApiError))
                    }
                }
            }
        }
    }
}
