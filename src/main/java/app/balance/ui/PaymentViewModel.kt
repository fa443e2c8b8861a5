/*
 * Drives the wallet top-up sheet through three state flows, balance, gateway list and charge
 * status, each starting at EmptyState. Construction calls reload, which fetches balance and
 * gateways in two separate coroutines so neither waits on the other. The screen records the
 * gateway and amount through the on-setters, and onSubmitPayment turns them into a charge through
 * paymentState, whose payment URL goes out on events as OpenPaymentUrl. Failures become
 * ErrorState, and a snack is sent only when the base class does not handle the error itself.
 */
package app.balance.ui

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.model.PaymentDriver
import app.remote.ApiCallHelper
import app.remote.ApiServices2
import app.remote.PaymentDriversCollector
import app.remote.RemoteServices
import app.remote.WalletBalanceSuspendCall
import app.remote.walletChargeJob
import app.result.AccessEvent
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * The wallet top-up sheet: the gateways (GET payment/drivers), the balance (GET wallet), the chosen amount (a preset or a
 * typed one) and the charge request (POST wallet/charge), whose payment URL is sent as an
 * [OpenPaymentUrl] event for the browser.
 */
class PaymentViewModel internal constructor(
    private val services: ApiServices2,
    private val remoteServices: RemoteServices,
) : BaseViewModel() {

    private val wallet = MutableStateFlow<UiState<*>>(EmptyState)
    val walletState: StateFlow<UiState<*>> = wallet.asStateFlow()

    private val drivers = MutableStateFlow<UiState<List<PaymentDriver>>>(EmptyState)
    val driversState: StateFlow<UiState<List<PaymentDriver>>> = drivers.asStateFlow()

    private val payment = MutableStateFlow<UiState<Unit>>(EmptyState)
    val paymentStatus: StateFlow<UiState<Unit>> = payment.asStateFlow()

    val events: SharedFlow<AccessEvent> = eventStore

    var selectedDriver: PaymentDriver? = null
        private set
    /**
     * A chosen preset and a typed amount are kept apart, and the typed one wins at submit.
     * Example: preset 500, then typing 300 sends 300; picking preset 1000 afterwards clears the
     * typed value and sends 1000.
     */
    private var presetAmount: Long? = null
    private var manualAmount: Long? = null

    init {
        reload()
    }

    /** Loads the balance and the gateways again. */
    fun reload() {
        viewModelScope.launch {
            wallet.value = LoadingState
            flow<UiEvent> { WalletBalanceSuspendCall(services)(this) }.collect { result ->
                wallet.value = when (result) {
                    is SuccessResult<*> -> SuccessState(result.data)
                    is ErrorResult<*> -> ErrorState(toErrorMessageState(result.error as ApiError))
                    else -> EmptyState
                }
            }
        }
        viewModelScope.launch {
            drivers.value = LoadingState
            flow<UiEvent> { PaymentDriversCollector(services).collect(this) }.collect { result ->
                drivers.value = when (result) {
                    is SuccessResult<*> -> {
                        @Suppress("UNCHECKED_CAST")
                        val list = result.data as List<PaymentDriver>
                        // A default, the first gateway, is picked only while none is chosen; later
                        // reloads keep the user's choice, and an empty list leaves it null.
                        if (selectedDriver == null) selectedDriver = list.firstOrNull()
                        SuccessState(list)
                    }
                    is ErrorResult<*> -> ErrorState(toErrorMessageState(result.error as ApiError))
                    else -> EmptyState
                }
            }
        }
    }

    fun onDriverSelected(driver: PaymentDriver) {
        selectedDriver = driver
    }

    fun onPredefinedAmountSelected(amount: Long?) {
        presetAmount = amount
        // A null preset leaves any typed amount in place; a real preset replaces it.
        if (amount != null) manualAmount = null
    }

    fun onManualAmountChanged(amount: Long?) {
        manualAmount = amount
        presetAmount = null
    }

    /** Starts the charge with the chosen amount and gateway; without both nothing is sent. */
    fun onSubmitPayment() {
        val amount = manualAmount ?: presetAmount
        // Zero, negative or missing amounts send nothing and leave paymentStatus unchanged.
        if (amount == null || amount <= 0L) return
        viewModelScope.launch { paymentState(amount, selectedDriver) }
    }

    /** POST wallet/charge; success opens the returned payment page. */
    suspend fun paymentState(amount: Long, driver: PaymentDriver?) {
        // Without a gateway the call returns before LoadingState is set, so the sheet shows
        // neither progress nor an error.
        if (driver == null) return
        payment.value = LoadingState
        when (val result = ApiCallHelper.safeApiCall(services.gson) { walletChargeJob(services, amount, driver.driver) }) {
            is SuccessResult<*> -> {
                payment.value = SuccessState(Unit)
                sendEvent(OpenPaymentUrl(result.data as String))
            }
            is ErrorResult<*> -> {
                val error = result.error as ApiError
                payment.value = ErrorState(toErrorMessageState(error))
                // handleRecoverable comes from the base class; when it returns false the error
                // text is also shown as a snack, in addition to the ErrorState set above.
                if (!handleRecoverable(result)) sendEvent(ShowErrorSnack(errorMessage(error)))
            }
            else -> Unit
        }
    }
}
