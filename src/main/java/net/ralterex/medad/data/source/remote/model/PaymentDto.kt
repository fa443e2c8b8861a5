/*
 * A payment as Gson reads it. The amount and both times come as strings and are not parsed here.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class PaymentDto(
    @SerializedName("id") val id: String?,
    @SerializedName("driver") val driver: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("paid_at") val paidAt: String?
)
