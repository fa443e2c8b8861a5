/*
 * Gson request body for room settings in which every field is nullable and defaults to null. A
 * caller can therefore build it with named arguments for only the fields it sets.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Whether the null fields are left out of the JSON or sent as null depends on how the Gson
 * instance that serializes this is configured.
 */
data class UpdateRoomRequest(
    @SerializedName("title") val title: String? = null,
    @SerializedName("capacity") val capacity: Int? = null,
    @SerializedName("session_time_limit") val sessionTimeLimit: Int? = null,
    @SerializedName("allow_guests") val allowGuests: Boolean? = null,
    @SerializedName("guest_password") val guestPassword: String? = null,
    @SerializedName("guest_limit") val guestLimit: Int? = null,
    @SerializedName("admin_must_join_first") val adminMustJoinFirst: Boolean? = null,
    @SerializedName("enable_waiting_room") val enableWaitingRoom: Boolean? = null,
    @SerializedName("enable_cloud_recording") val enableCloudRecording: Boolean? = null,
    @SerializedName("allow_user_recording") val allowUserRecording: Boolean? = null,
    @SerializedName("enable_watermark") val enableWatermark: Boolean? = null,
    @SerializedName("status") val status: String? = null,
)
