/*
 * Gson response wrapper whose nullable data field holds the room details.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateRoomDto(
    @SerializedName("data")
    val data: RoomDetailsDto?
)
