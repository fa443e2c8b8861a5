/*
 * Holds one checkout snapshot: status, order id, amounts and drivers.
 */
package app.checkout

import app.model.GatewayType

data class CheckoutUiModel(
    val status: GatewayType,
    val orderId: String,

    val totalAmount: Long,
    val payableAmount: Long,

    val activeDrivers: List<*>,
)
