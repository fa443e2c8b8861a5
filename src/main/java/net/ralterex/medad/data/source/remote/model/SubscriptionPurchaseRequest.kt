/*
 * Request body that Gson serializes for a subscription purchase.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Both fields are non-null, so both keys always appear in the body.
 */
data class SubscriptionPurchaseRequest(
    @SerializedName("plan_id") val planId: Int,
    @SerializedName("callback_url") val callbackUrl: String
)
