/*
 * Wraps the returned room under the JSON key data, which is nullable, so callers must handle a
 * missing room.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CreateNewRoomDto(
    @SerializedName("data")
    val data: RoomDto?
)
