/*
 * Gson maps an order response in which the amounts stay as strings and the payment and device come
 * as nested objects. Any key missing from the JSON leaves its field null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class OrderDto(
    @SerializedName("id") val id: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("entered_amount") val enteredAmount: String?,
    @SerializedName("fulfillment_type") val fulfillmentType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("payment") val payment: PaymentDto?,
    @SerializedName("device") val device: DeviceDto?
)
