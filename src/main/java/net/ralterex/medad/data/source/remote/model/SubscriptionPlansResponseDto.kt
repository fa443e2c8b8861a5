/*
 * Wraps the subscription plan list found under the JSON data key.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class SubscriptionPlansResponseDto(
    @SerializedName("data") val data: List<SubscriptionPlanDto>?
)
