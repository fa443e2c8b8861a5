/*
 * Wraps a nullable RoomDetailsDto under the JSON key data, which callers must null-check.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetRoomDetailsDto(
    @SerializedName("data")
    val data: RoomDetailsDto?
)
