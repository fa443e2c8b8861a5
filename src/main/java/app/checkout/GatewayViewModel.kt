package app.checkout

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.core.BaseViewModel
import app.model.PaymentDriver
import app.model.SubscriptionPurchaseResult
import app.remote.ApiClients2
import app.strategy.DriverStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * ViewModel for the payment-gateway checkout flow.
 *
 * It holds the selected payment driver and exposes the checkout state and events as
 * reactive [StateFlow]s. The list of enabled drivers is resolved through a [DriverStrategy].
 */
class GatewayViewModel(
    val host: ApiClients2,
    val driverStrategy: DriverStrategy,
) : BaseViewModel() {
    /**
     * Unset until a lookup finds at least one driver; reading it earlier throws.
     */
    lateinit var selected: PaymentDriver
    var topUpAmount: Long? = null

    /**
     * Only code in this module writes here; outside callers get the read-only state view.
     */
    internal val mutableState = MutableStateFlow<UiState<*>>(EmptyState)
    val state = mutableState.asStateFlow()

    /**
     * Being a StateFlow, equal consecutive events are conflated and only the latest value is kept.
     */
    internal val mutableEvents = MutableStateFlow<UiState<*>>(EmptyState)
    val events = mutableEvents.asStateFlow()

    /** A gateway picked in the list. */
    fun combine(driver: PaymentDriver) {
        selected = driver
    }

    /** Shows the purchase result with the gateways to pay the rest with. */
    suspend fun onCheckoutIntent(result: SubscriptionPurchaseResult) {
        GatewayLookup(this, result).execute()
    }

    /** The pay button: asks for the payment of the order with the chosen gateway. */
    fun handleRefresh(model: CheckoutUiModel) {
        viewModelScope.launch { CheckoutLoadJob(this@GatewayViewModel, model)() }
    }
}
