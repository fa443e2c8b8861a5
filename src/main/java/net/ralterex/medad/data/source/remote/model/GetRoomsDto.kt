/*
 * A page of rooms with its paging block, both nullable.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetRoomsDto(
    @SerializedName("data") val data: List<RoomItemDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
)
