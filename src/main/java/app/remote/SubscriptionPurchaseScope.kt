/*
 * Starts a subscription purchase for one plan and turns the response into a
 * SubscriptionPurchaseResult, which ApiCallHelper.callApi returns as a UiEvent.
 */
package app.remote

import app.mapper.PaymentMappers
import app.model.SubscriptionPurchaseResult
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.data.source.remote.model.SubscriptionPurchaseRequest

class SubscriptionPurchaseScope(
    private val clients: ApiClients,
    private val planId: Int,
) {
    suspend operator fun invoke(scope: CoroutineScope): UiEvent {
        return ApiCallHelper.callApi(clients.gson) {
            // The request carries a fixed callback URL, and a null data field throws inside the
            // callApi block instead of producing a result.
            val response = clients.apiService.subscribe(
                SubscriptionPurchaseRequest(
                    planId = planId,
                    callbackUrl = "danees://payment/checkout-callback?target=subscription"
                )
            ).data ?: throw Exception("Purchase data is null")

            // Missing fields fall back to an empty string, zero or an empty list, so an amount of
            // 500 with no paymentBreakdown gives payableAmount 0.
            SubscriptionPurchaseResult(
                status = response.status ?: "",
                orderId = response.order?.id ?: "",
                amount = response.amount ?: 0,
                payableAmount = response.paymentBreakdown?.gatewayPayable ?: 0,
                activeDrivers = response.activeDrivers?.map { PaymentMappers.toPaymentDriver(it) }
                    ?: emptyList()
            )
        }
    }
}
