/*
 * Gson maps a pay response that bundles the method, the order, the payment and a payment URL, each
 * of which may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class PayDto(
    @SerializedName("method") val method: String?,
    @SerializedName("order") val order: OrderDto?,
    @SerializedName("payment") val payment: PaymentDto?,
    @SerializedName("payment_url") val paymentUrl: String?
)
