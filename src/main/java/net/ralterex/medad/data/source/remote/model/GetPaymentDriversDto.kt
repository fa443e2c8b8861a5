/*
 * Wraps a nullable list of PaymentDriverDto under the JSON key data, which callers must
 * null-check.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetPaymentDriversDto(

    @SerializedName("data")
    val data: List<PaymentDriverDto>?
)
