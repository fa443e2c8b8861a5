/*
 * What entering a room needs: the room, and the caller's access to it, under data.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class GetRoomEntryInfoDto(
    @SerializedName("data") val data: DataDto?
) {
    data class DataDto(
        @SerializedName("room") val room: RoomDto?,
        @SerializedName("access") val access: AccessDto?
    )

    data class RoomDto(
        @SerializedName("hash_id") val hashId: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("enable_watermark") val enableWatermark: Boolean?
    )

    /**
     * Each flag is nullable, so a missing key leaves null, which callers must tell apart from
     * false.
     */
    data class AccessDto(
        @SerializedName("is_member") val isMember: Boolean?,
        @SerializedName("member_role") val memberRole: String?,
        @SerializedName("can_join_as_guest") val canJoinAsGuest: Boolean?,
        @SerializedName("requires_guest_password") val requiresGuestPassword: Boolean?
    )
}
