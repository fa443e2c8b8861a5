package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Root of the purchase response.
 */
data class SubscriptionPurchaseResponseDto(
    @SerializedName("data") val data: SubscriptionPurchaseDataDto?
)
