/*
 * Gathers the order id, selected driver, top-up amount and host, builds a CheckoutPaymentRequest
 * on the IO dispatcher and emits the result of its request().
 */
package app.checkout

import app.remote.CheckoutPaymentRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class CheckoutSaveJob(
    private val viewModel: GatewayViewModel,
    private val model: CheckoutUiModel
) {
    suspend operator fun invoke(flow: FlowCollector<Any?>) {
        val requestId = model.orderId
        val driverId = viewModel.selected?.driver
        val amount = viewModel.topUpAmount
        val clients = viewModel.host
        val result = withContext(Dispatchers.IO) {
            // With no driver selected, an empty string is sent as the driver id.
            CheckoutPaymentRequest(clients, requestId, driverId ?: "", amount)
        }

        // request() runs after withContext returns, so on the collector's context rather than IO.
        flow.emit(result.request())
    }
}
