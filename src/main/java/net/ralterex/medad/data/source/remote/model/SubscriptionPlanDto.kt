/*
 * Describes one subscription plan parsed by Gson from keys such as badge_color and final_amount.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Amount, final amount and discount arrive as strings, unlike the integer id and duration, so they
 * need parsing before arithmetic.
 */
data class SubscriptionPlanDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("badge") val badge: String?,
    @SerializedName("badge_color") val badgeColor: String?,
    @SerializedName("duration") val duration: Int?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("final_amount") val finalAmount: String?,
    @SerializedName("discount_percentage") val discountPercentage: String?
)
