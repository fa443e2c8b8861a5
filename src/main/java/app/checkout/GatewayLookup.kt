package app.checkout

import app.base.LoadingState
import app.base.SuccessState
import app.model.GatewayType
import app.model.SubscriptionPurchaseResult

/**
 * Resolves the checkout state for a given payment request.
 *
 * It fetches the available drivers from the ViewModel's driver strategy, falls back to the
 * request's own drivers when none are returned, selects the first driver, and emits a
 * [CheckoutUiModel] through the ViewModel's state flow.
 */
internal class GatewayLookup(
    private val session: GatewayViewModel,
    private val request: SubscriptionPurchaseResult,
) {

    /**
     * Executes the lookup: resolves drivers, selects the first one, and pushes the
     * final [CheckoutUiModel] onto the ViewModel's state flow.
     */
    suspend fun execute() {
        // Loading is emitted before any lookup, so collectors see it even when resolution fails;
        // every path ends in SuccessState.
        session.mutableState.value = LoadingState

        // Status matching ignores case, e.g. "PAID" matches code "paid"; no match gives UNKNOWN.
        val type = GatewayType.all.find { it.code.equals(request.status, true) } ?: GatewayType.UNKNOWN

        // Any exception from the strategy is swallowed and treated as no drivers, so a failing
        // resolve falls through to the request's own drivers.
        val allDrivers = try {
            session.driverStrategy.resolve()
        } catch (e: Exception) {
            emptyList()
        }

        val fallbackDrivers = if (allDrivers.isEmpty()) {
            request.activeDrivers
        } else {
            allDrivers
        }

        // Pick the first available driver as the selection.
        if (fallbackDrivers.isNotEmpty()) {
            session.selected = fallbackDrivers.first()
        }

        val payload = CheckoutUiModel(
            status = type,
            orderId = request.orderId,
            totalAmount = request.amount,
            payableAmount = request.payableAmount,
            activeDrivers = fallbackDrivers,
        )

        session.mutableState.value = SuccessState(payload)
    }
}
