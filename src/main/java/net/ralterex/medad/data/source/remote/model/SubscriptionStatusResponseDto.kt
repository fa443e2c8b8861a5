package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Root: data.is_pro, data.expires_at, data.days_remaining
 */
data class SubscriptionStatusResponseDto(
    @SerializedName("data") val data: SubscriptionStatusDto?
)
