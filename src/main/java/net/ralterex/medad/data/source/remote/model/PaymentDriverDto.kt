/*
 * A payment driver with its display label and logo string, all nullable.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class PaymentDriverDto(
    @SerializedName("driver") val driver: String?,
    @SerializedName("label") val label: String?,
    @SerializedName("logo") val logo: String?
)
