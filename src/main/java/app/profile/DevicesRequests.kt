/*
 * The devices view model's side of the screen: accessors for its state and events, use cases built
 * on demand over its auth data source, and a small step runner. runStep accepts a known request
 * object, a no-argument function or a plain value; load chains a request with a follow-up step,
 * and handleDevicesResult turns a result into the screen state and, on error, a snack.
 */
@file:JvmName("DevicesRequestsKt")

package app.profile

import androidx.lifecycle.viewModelScope
import app.base.ErrorState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.UnknownError
import app.remote.AuthRepository
import app.result.AccessEvent
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/*
 * The members the devices screen's helpers call on DevicesViewModel, over its fields: the token
 * calls go to the auth data source the view model's DispatchHolder holds (kind 17).
 */

@Suppress("UNCHECKED_CAST")
val DevicesViewModel._state: MutableStateFlow<Any?>
    get() = mutableState as MutableStateFlow<Any?>

val DevicesViewModel.events: SharedFlow<AccessEvent>
    get() = eventStore

/**
 * A new use case and repository are built on every read, so they hold nothing between calls; the
 * client's target must be an AuthRepository.
 */
val DevicesViewModel.devicesUseCase: DevicesUseCase
    get() = DevicesUseCase(DevicesRepository(apiClient.target as AuthRepository))

val DevicesViewModel.deviceUseCase: DevicesUseCase
    get() = devicesUseCase

/** A one-value flow of the result of the request step [request] gives (a Fetch*Coroutine). */
fun DevicesViewModel.executeRequest(request: () -> Any?): Flow<Any?> = flow {
    // The request runs only when the flow is collected, and the flow completes after its single
    // value.
    emit(runStep(request()))
}

/** Puts a devices result into the screen state: the list, or the error message. */
fun DevicesViewModel.handleDevicesResult(result: Any?) {
    // A value that is neither a SuccessResult nor an ErrorResult leaves the state unchanged.
    when (result) {
        is SuccessResult<*> -> _state.value = SuccessState(result.data)
        is ErrorResult<*> -> {
            // An error that is not an ApiError is reported as UnknownError.
            val message = BaseViewModel.toErrorMessageState(result.error as? ApiError ?: UnknownError)
            _state.value = ErrorState(message)
            sendEvent(ShowErrorSnack(message.message))
        }
    }
}

/** Runs the request step [request]; when it succeeds, runs [then] (a reload). [arg] is unused. */
fun DevicesViewModel.load(arg: Any?, request: Any?, then: Any?) {
    // The request's success is not put into the state; only the follow-up step runs, e.g. a revoke
    // followed by a reload that fetches the list.
    viewModelScope.launch {
        val result = runStep(request)
        // The follow-up's own result is not handled here; a reload lambda starts a load that sets
        // the state itself.
        if (result is ErrorResult<*>) handleDevicesResult(result) else runStep(then)
    }
}

/**
 * Known request objects and no-argument functions are invoked; anything else, such as a result
 * already obtained, is returned as it is.
 */
private suspend fun runStep(step: Any?): Any? = when (step) {
    is FetchDevicesCoroutine -> step()
    is FetchDeviceByIdCoroutine -> step()
    is RevokeOtherDevicesCoroutine -> step()
    is Function0<*> -> step()
    else -> step
}

/** The body DevicesViewModel.load() launches: marks loading and fetches the devices. */
class LoadDevicesCoroutine(
    private val viewModel: DevicesViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : Function2<CoroutineScope, Continuation<*>, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: CoroutineScope, continuation: Continuation<*>): Any? {
        val body: suspend () -> Unit = { InitDevicesCoroutine(viewModel).run() }
        // The parameterless suspend lambda is called as a function of the given continuation, so
        // its body runs within the caller's coroutine; the scope argument is not used.
        return (body as (Continuation<*>) -> Any?).invoke(continuation)
    }
}

/** Shows [list] as the rows of the other-devices list. */
@Suppress("UNCHECKED_CAST")
fun app.ui.adapter.MixedListAdapter.submit(list: List<Any?>) = submitList(list as List<Any>)

/** The loaded value of a success state, under the name the devices collector reads. */
val <T> net.ralterex.medad.core_ui.model.UiState.Success<T>.value: T
    get() = data

/** Signs every other device out (the devices section's confirmed action). */
class RevokeOtherDevicesCoroutine(val viewModel: DevicesViewModel) {
    /**
     * The revoke result is returned as is, for the caller to check.
     */
    suspend operator fun invoke(): Any? = viewModel.devicesUseCase.repository.revokeOthers()
}
