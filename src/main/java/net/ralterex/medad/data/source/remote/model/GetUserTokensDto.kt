/*
 * The user's tokens under data; the list may hold null entries.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetUserTokensDto(
    @SerializedName("data") val data: List<TokenInfoDto?>?
)
