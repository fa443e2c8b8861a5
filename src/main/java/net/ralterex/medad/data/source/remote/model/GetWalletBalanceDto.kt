/*
 * The wallet balance answer: the balance and its update time under data, both strings.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetWalletBalanceDto(
    @SerializedName("data") val data: DataDto?
) {
    /** The balance arrives as a string of whole units. */
    data class DataDto(
        @SerializedName("balance") val balance: String?,
        @SerializedName("updated_at") val updatedAt: String?
    )
}
