/*
 * A page of room members with its paging block, as Gson reads it.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetRoomMembersDto(
    @SerializedName("data") val data: List<RoomMemberItemDto>?,
    @SerializedName("meta") val meta: PageMetaDto?
)
