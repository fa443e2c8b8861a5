/*
 * Gson-mapped subscription status nested under the data key of the status response root.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * days_remaining is read as a string, not a number.
 */
data class SubscriptionStatusDto(
    @SerializedName("is_pro") val isPro: Boolean?,
    @SerializedName("expires_at") val expiresAt: String?,
    @SerializedName("days_remaining") val daysRemaining: String?
)
