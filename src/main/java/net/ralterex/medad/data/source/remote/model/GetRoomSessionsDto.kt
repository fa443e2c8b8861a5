/*
 * A page of room sessions with its paging block.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetRoomSessionsDto(
    @SerializedName("data") val data: List<SessionItemDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
)
