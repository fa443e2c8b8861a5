package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

// Data Transfer Object
data class WalletTransactionDto(
    @SerializedName("id") val id: String?,
    @SerializedName("amount") val amount: String?,
    @SerializedName("balance_before") val balanceBefore: String?,
    @SerializedName("balance_after") val balanceAfter: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("source") val source: String?,
    @SerializedName("reason") val reason: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("created_at") val createdAt: String?
)
