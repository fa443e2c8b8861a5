/*
 * Collects request results for the access-plans view model and writes them into its list state:
 * success becomes SuccessState, and API failures become an error message state.
 */
package course.accessesmanagement.ui.appkinds

import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.SilentError
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import course.accessesmanagement.ui.AccessesViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The access-plans kind (5) of the R8-merged app.core.ViewStateCollector (left out of the build):
 * the plans request's result becomes the list state (a silent error changes nothing).
 */
class ViewStateCollector(
    @Suppress("unused") val kind: Int,
    val target: Any?,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val target = target as AccessesViewModel
        // Every emitted value must be a UiEvent, or the cast throws. Results other than success or
        // error leave the state unchanged.
        when (val it = value as UiEvent) {
            is SuccessResult<*> -> target.uiState.value = SuccessState(it.data)
            is ErrorResult<*> -> {
                if (it.error is SilentError) return
                // Non-silent errors are cast to ApiError, so any other error type fails here.
                target.uiState.value = ErrorState(BaseViewModel.toErrorMessageState(it.error as ApiError))
            }
            else -> Unit
        }
    }
}
