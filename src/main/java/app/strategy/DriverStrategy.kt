/*
 * Turns the payment-drivers request into a plain list: the first event the request emits decides
 * the outcome, and anything other than a success becomes an exception.
 */
package app.strategy

import app.model.PaymentDriver
import app.remote.ApiServices2
import app.remote.PaymentDriversCollector
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Resolves the enabled payment gateways (GET payment/drivers); a failed request throws, so the
 * caller can fall back to the gateways it already has.
 */
class DriverStrategy internal constructor(private val services: ApiServices2) {

    suspend fun resolve(): List<PaymentDriver> {
        // first takes the first emitted event and cancels the rest; a flow that ends without
        // emitting makes first throw NoSuchElementException.
        val result = flow<UiEvent> { PaymentDriversCollector(services).collect(this) }.first()
        // Element types are not checked at runtime; a success whose data is not a List throws like
        // a failure, with the event in the message.
        @Suppress("UNCHECKED_CAST")
        return (result as? SuccessResult<*>)?.data as? List<PaymentDriver>
            ?: throw IllegalStateException("payment drivers unavailable: $result")
    }
}
