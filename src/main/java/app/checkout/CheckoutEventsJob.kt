/*
 * Runs three collectors in one coroutineScope, so the call returns only when all have ended, a
 * failure in one cancels the others, and cancelling the caller stops all three.
 */
package app.checkout

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Collects the checkout sheet's three flows side by side while it is started: the checkout state,
 * the pay button's request state and the one-off events.
 */
class CheckoutEventsJob(private val fragment: CheckoutFragment) {
    suspend operator fun invoke() = coroutineScope {
        launch { DriversCollectJob(fragment)() }
        launch { OrderStatusJob(fragment)() }
        launch { PaymentSyncJob(fragment)() }
    }
}
