/*
 * Asks the service to check out payment for an order and turns the reply into RequireAction,
 * carrying the payment URL, or Success.
 */
package app.remote

import app.model.RequireAction
import app.model.Success

class CheckoutPaymentRequest(private val clients: ApiClients2, private val orderId: String, private val returnUrl: String, private val amount: Long?) {
    suspend fun request(): Any = ApiCallHelper.execute(clients.gson) {
        val res = clients.apiService.checkoutPayment(orderId, returnUrl, amount)
        // A missing data body throws inside the block given to execute.
        val data = res.data ?: throw Exception("Checkout payment response data is null")
        if (!data.paymentUrl.isNullOrEmpty()) {
            RequireAction(data.paymentUrl)
        } else {
            Success()
        }
    }
}
