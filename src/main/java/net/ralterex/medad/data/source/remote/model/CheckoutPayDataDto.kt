/*
 * Checkout payment result, with the method and the payment_url, either of which may be null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CheckoutPayDataDto (
    @SerializedName("method") val method: String?,
    @SerializedName("payment_url") val paymentUrl: String?
)
