/*
 * Top-level shortcuts into BaseViewModel's launch and error helpers. Each one forwards to the
 * BaseViewModel member, adding only casts, a reordering of arguments or a default context, so
 * callers can use a simpler signature.
 */
package app.core

import net.ralterex.medad.core_ui.model.UiState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Runs [coroutine] with [state] showing loading; its SuccessResult is published to [state] and an
 * ErrorResult becomes an error snack (see [BaseViewModel.launchCollect]).
 */
fun BaseViewModel.launchLoading(coroutine: suspend () -> Any?, state: MutableStateFlow<*>): Job {
    // The star-projected flow is cast so launchCollect may write UiState values into it. The
    // identity mapper { it } passes each result on unchanged. A flow that cannot hold UiState
    // values fails only when a value is written.
    @Suppress("UNCHECKED_CAST")
    return launchCollect(state as MutableStateFlow<in UiState<*>>, coroutine) { it }
}

/** The user-facing text of [error] (see [BaseViewModel.errorMessage]). */
fun errorMessage(error: app.model.ApiError): String = BaseViewModel.errorMessage(error)

/** The error state of [error], an app.model.ApiError (see [BaseViewModel.toErrorMessageState]). */
fun toErrorMessageState(error: Any?): app.base.ErrorMessage = BaseViewModel.toErrorMessageState(error as app.model.ApiError)

/** Runs [request] with [state] showing loading, as [launchLoading]. */
fun BaseViewModel.launchRequest(state: MutableStateFlow<*>, request: suspend () -> Any?): Job = launchLoading(request, state)

/** Launches [block] in [viewModel]'s scope, in [context] when one is given. */
fun launchTask(
    viewModel: androidx.lifecycle.ViewModel,
    context: kotlin.coroutines.CoroutineContext?,
    block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit,
): Job = viewModel.viewModelScope.launch(context ?: kotlin.coroutines.EmptyCoroutineContext, block = block)
