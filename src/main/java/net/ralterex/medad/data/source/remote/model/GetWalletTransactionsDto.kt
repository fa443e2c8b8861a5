/*
 * A page of wallet transactions, whose entries may be null, with its paging block.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetWalletTransactionsDto(
    @SerializedName("data") val data: List<WalletTransactionDto?>?,
    @SerializedName("meta") val meta: PageMetaDto?
)
