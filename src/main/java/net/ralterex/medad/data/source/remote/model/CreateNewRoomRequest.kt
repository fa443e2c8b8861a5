/*
 * Holds the settings sent to create a room, with each field mapped by Gson to a snake_case JSON
 * name.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CreateNewRoomRequest(

    @SerializedName("title")
    val title: String,

    @SerializedName("type")
    val type: String,

    @SerializedName("capacity")
    val capacity: Int,

    @SerializedName("session_time_limit")
    val sessionTimeLimit: Int,

    @SerializedName("allow_guests")
    val allowGuests: Boolean,

    @SerializedName("guest_password")
    val guestPassword: String?,

    @SerializedName("guest_limit")
    val guestLimit: Int?,

    @SerializedName("admin_must_join_first")
    val adminMustJoinFirst: Boolean,

    @SerializedName("enable_waiting_room")
    val enableWaitingRoom: Boolean,

    @SerializedName("enable_cloud_recording")
    val enableCloudRecording: Boolean,

    @SerializedName("allow_user_recording")
    val allowUserRecording: Boolean,

    @SerializedName("enable_watermark")
    val enableWatermark: Boolean
)
