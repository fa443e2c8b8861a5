/*
 * Holds three screen states, each a mutable flow paired with a read-only view, and all start at
 * EmptyState. Construction starts a status load. purchase moves paymentState to LoadingState and
 * then to the request's mapped result. toState converts every request result into UiState and
 * routes each failure to recoverable handling or to an error snack.
 */
package app.adapter

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.remote.ApiClients
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * The pro-subscription screen: the user's subscription (GET subscription/me), the plans
 * (GET subscription/plans) and the purchase of one (POST subscription/purchase), whose result
 * opens the checkout sheet. Whether the user is pro is always the backend's answer.
 */
class SubscriptionViewModel(
    val apiClients: ApiClients,
) : BaseViewModel() {

    val observeState = MutableStateFlow<UiState<*>>(EmptyState)
    val proStatus: StateFlow<UiState<*>> = observeState.asStateFlow()

    val setupState = MutableStateFlow<UiState<*>>(EmptyState)
    val plans: StateFlow<UiState<*>> = setupState.asStateFlow()

    val paymentState = MutableStateFlow<UiState<*>>(EmptyState)
    val plansList: StateFlow<UiState<*>> = paymentState.asStateFlow()

    init {
        // Runs during construction, so the status request starts as soon as the view model exists.
        refresh()
    }

    /** Loads the subscription status again. */
    fun refresh() {
        viewModelScope.launch { SubscriptionObserveJob(this@SubscriptionViewModel)() }
    }

    /** After a payment result: the status is read again from the backend. */
    fun refreshSubscription() = refresh()

    /** Back from the gateway's browser page: the status is read again from the backend. */
    fun procBillingResult() = refresh()

    /** Buys plan [planId]; success publishes the purchase result (order, payable, gateways). */
    fun purchase(planId: Any) {
        viewModelScope.launch {
            paymentState.value = LoadingState
            // planId is converted to text and parsed as an Int, so both 12 and "12" give 12. Any
            // other value throws NumberFormatException inside the coroutine.
            paymentState.value = toState(SubscriptionRefreshJob(this@SubscriptionViewModel, planId.toString().toInt())())
        }
    }

    /** A result as screen state; a failure also sends its message as an error snack. */
    internal fun toState(result: Any?): UiState<*> = when (result) {
        is SuccessResult<*> -> SuccessState(result.data)
        is ErrorResult<*> -> {
            // Every ErrorResult must carry an ApiError; any other error type throws
            // ClassCastException here.
            val error = result.error as ApiError
            // When handleRecoverable accepts the result, no snack is sent, but ErrorState is still
            // returned.
            if (!handleRecoverable(result)) sendEvent(ShowErrorSnack(errorMessage(error)))
            ErrorState(toErrorMessageState(error))
        }
        else -> EmptyState
    }
}
