/*
 * Gson-mapped payload nested under the data key of the purchase response root object.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key missing from the JSON leaves that field null.
 */
data class SubscriptionPurchaseDataDto(
    @SerializedName("status") val status: String?,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("order") val order: OrderDto?,
    @SerializedName("payment_breakdown") val paymentBreakdown: PaymentBreakdownDto?,
    @SerializedName("active_drivers") val activeDrivers: List<PaymentDriverDto>?
)
