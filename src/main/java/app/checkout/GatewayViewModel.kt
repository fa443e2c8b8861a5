package app.checkout

import app.base.EmptyState
import app.base.UiState
import app.core.BaseViewModel
import app.model.PaymentDriver
import app.storage.Pool
import app.strategy.DriverStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * ViewModel for the payment-gateway checkout flow.
 *
 * It holds the selected payment driver and exposes the checkout state and events as
 * reactive [StateFlow]s. The list of enabled drivers is resolved through a [DriverStrategy].
 */
class GatewayViewModel(
    private val host: Pool?,
    val driverStrategy: DriverStrategy,
) : BaseViewModel() {
    /**
     * Unset until a lookup finds at least one driver; reading it earlier throws.
     */
    lateinit var selected: PaymentDriver
    var timestamp: Long? = null

    /**
     * Only code in this module writes here; outside callers get the read-only state view.
     */
    internal val mutableState = MutableStateFlow<UiState>(EmptyState)
    val state = mutableState.asStateFlow()

    /**
     * Being a StateFlow, equal consecutive events are conflated and only the latest value is kept.
     */
    internal val mutableEvents = MutableStateFlow<UiState>(EmptyState)
    val events = mutableEvents.asStateFlow()

}
