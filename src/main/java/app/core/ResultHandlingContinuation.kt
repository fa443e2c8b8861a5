package app.core

import app.base.EmptyState
import app.base.LoadingState
import app.base.SuccessState
import app.model.ApiError
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import net.ralterex.medad.core_ui.model.UiState

/**
 * Sets [scope] to loading, runs [block] and publishes its result.
 *
 * - Results taken by [handleRecoverable]: reset state to Empty, stop.
 * - Success: set SuccessState, invoke [resultHandler].
 * - Error: show error via [sendEvent], set EmptyState.
 */
internal suspend fun BaseViewModel.resultHandlingContinuation(
    scope: MutableStateFlow<in UiState<*>>?,
    block: suspend () -> Any?,
    resultHandler: suspend (Any?) -> Any?,
) {
    scope?.value = LoadingState

    val result = block()

    // Recoverable results skip both the success handler and the snackbar, so the caller sees only
    // a return to EmptyState.
    if (result is UiEvent && handleRecoverable(result)) {
        scope?.value = EmptyState
        return
    }
    when (result) {
        is SuccessResult<*> -> {
            // State is published before resultHandler runs, so observers see SuccessState even if
            // the handler suspends or throws.
            scope?.value = SuccessState(result.data)
            resultHandler.invoke(result.data)
            return
        }
        is ErrorResult<*> -> {
            // The cast assumes every ErrorResult reaching here carries an ApiError; any other
            // error type throws ClassCastException.
            val err = result.error as ApiError
            sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(err)))
        }
    }
    scope?.value = EmptyState
}
