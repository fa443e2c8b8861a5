/*
 * Base for view models that run use-case flows and one-shot requests in viewModelScope and publish
 * outcomes as AccessEvent emissions on a shared flow. Results pass through handleRecoverable, so
 * an Unauthorized error becomes a SessionExpired event before other handling. Flows built here
 * swallow exceptions, and the companion maps each ApiError to display text or an ErrorMessage
 * state.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.ErrorMessage
import app.base.LoadingState
import app.flow.FlowProducer
import app.model.ApiError
import app.model.CacheError
import app.model.Conflict
import app.model.General
import app.model.MissingHashError
import app.model.RequestError
import app.model.GenericError
import app.model.NoInternet
import app.model.NotFound
import app.model.PayloadTooLarge
import app.model.SilentError
import app.model.Unauthorized
import app.model.UnknownError
import app.model.Validation
import app.result.AccessEvent
import app.result.UiEvent
import app.result.ErrorResult
import app.result.SessionExpired
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

abstract class BaseViewModel : ViewModel() {

    /**
     * A default MutableSharedFlow has no replay or buffer: an emit with no collectors is dropped,
     * and with collectors it suspends until each has taken the value, so emits are launched rather
     * than awaited.
     */
    val eventFlow = MutableSharedFlow<AccessEvent>()
    val eventStore: SharedFlow<AccessEvent> = eventFlow.asSharedFlow()

    // An unauthorized failure ends the session and counts as handled.
    fun handleRecoverable(result: UiEvent): Boolean {
        // Only an ErrorResult whose error is Unauthorized matches; every other event returns false
        // and is left to the caller.
        if (result is ErrorResult<*> && result.error is Unauthorized) {
            viewModelScope.launch {
                eventFlow.emit(SessionExpired)
            }
            return true
        }
        return false
    }

    fun sendEvent(event: AccessEvent) {
        viewModelScope.launch {
            eventFlow.emit(event)
        }
    }

    /**
     * The Boolean from handleRecoverable is ignored, so every value, unauthorized errors included,
     * still reaches the collector; any exception ends the flow with no further emission.
     */
    fun <T> buildUseCaseFlow(
        useCaseCall: () -> Flow<T>
    ): Flow<T> = useCaseCall()
        .onEach { value ->
            if (value is UiEvent) handleRecoverable(value)
        }
        .catch { }

    fun collectResult(
        source: SharedFlow<UiEvent>,
        onResult: (UiEvent) -> Unit,
        onError: suspend (ApiError) -> Unit = {}
    ) {
        // A SharedFlow never completes, so this collection lasts until viewModelScope is
        // cancelled.
        viewModelScope.launch {
            source.collect { result ->
                if (result is ErrorResult<*>) {
                    // Unauthorized errors stop at handleRecoverable, so onError sees every other
                    // error, cast to ApiError.
                    if (!handleRecoverable(result)) onError(result.error as ApiError)
                } else {
                    onResult(result)
                }
            }
        }
    }

    fun <T> launchCollect(
        stateFlow: MutableStateFlow<T>,
        builder: () -> Flow<T>,
    ): Job = viewModelScope.launch {
        // Each value replaces the state; after a failure the flow simply ends, so the state keeps
        // its last value.
        buildUseCaseFlow(builder)
            .collect { value ->
                stateFlow.value = value
            }
    }

    // Emits the loading state first and turns a failure into an error state.
    fun observeProducer(producer: FlowProducer<*>): Flow<Any?> =
        producer
            .onStart { emit(LoadingState) }
            .catch { emit(toErrorMessageState(UnknownError)) }

    /**
     * Behaves exactly as sendEvent; no delay is added.
     */
    fun sendEventLater(event: AccessEvent) = sendEvent(event)

    /**
     * Runs [block] with [state] showing loading (see resultHandlingContinuation): a SuccessResult
     * is published and handed to [onSuccess]; an ErrorResult is sent as an error snack. With no
     * [state] (null) only the result is handled.
     */
    fun launchCollect(
        state: MutableStateFlow<in UiState<*>>?,
        block: suspend () -> Any?,
        onSuccess: suspend (Any?) -> Any?,
    ): Job = viewModelScope.launch {
        resultHandlingContinuation(state, block, onSuccess)
    }

    /**
     * The member launchCollect(state, block, onSuccess) compiles to the same JVM signature as this
     * extension, whose receiver becomes its first parameter, so the JVM name must differ.
     */
    @JvmName("launchCollectOn")
    fun MutableStateFlow<in UiState<*>>.launchCollect(
        block: suspend () -> Any?,
        onSuccess: suspend (Any?) -> Any?,
    ): Job = launchCollect(this, block, onSuccess)

    /** Collects the flow [producer] builds into [state] (launchCollect, as the room view models call it). */
    fun observeStateFlow(state: MutableStateFlow<Any?>, producer: () -> Flow<Any?>): Job = launchCollect(state, producer)

    /** A flow of the one result of [request]; an unauthorized result ends the session. */
    fun <T> requestFlow(request: suspend () -> T): Flow<T> = buildUseCaseFlow { flow { emit(request()) } }

    /** Launches [block] in the view model's scope, in [context] when one is given. */
    fun launchWithDefault(context: CoroutineContext?, block: suspend CoroutineScope.() -> Unit): Job =
        viewModelScope.launch(context ?: EmptyCoroutineContext, block = block)

    companion object {
        // With no else branch, each new ApiError subtype needs its own case here for the when to
        // compile. Errors carrying a message pass it through; the rest get fixed text.
        @JvmStatic
        fun errorMessage(error: ApiError): String = when (error) {
            is General -> error.message
            is Validation -> error.message
            is Unauthorized -> error.message
            is NoInternet -> "لطفاً اتصال اینترنت خود را بررسی کنید."
            is UnknownError -> "یک خطای ناشناخته رخ داد."
            is GenericError -> "یک خطای ناشناخته رخ داد."
            is SilentError -> ""
            is CacheError -> "یک خطای ناشناخته رخ داد."
            is MissingHashError -> "یک خطای ناشناخته رخ داد."
            is RequestError -> "یک خطای ناشناخته رخ داد."
            is Conflict -> error.message
            is NotFound -> error.message
            is PayloadTooLarge -> error.message
        }

        @JvmStatic
        fun toErrorMessageState(error: ApiError): ErrorMessage = ErrorMessage(errorMessage(error))
    }
}
