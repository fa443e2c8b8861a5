/*
 * Holds a room's details as Gson maps them from snake_case JSON keys, with room settings in a
 * nested object. Every property is nullable, so callers must handle absent keys.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class RoomDetailsDto(
    @SerializedName("hash_id")
    val hashId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("display_status")
    val displayStatus: String?,
    @SerializedName("settings")
    val settings: Settings?,
    @SerializedName("users_count")
    val usersCount: Int?,
    @SerializedName("guests_count")
    val guestsCount: Int?,
    @SerializedName("sessions_count")
    val sessionsCount: Int?,
    @SerializedName("total_sessions_duration")
    val totalSessionsDuration: Int?,
    @SerializedName("total_users_duration")
    val totalUsersDuration: Int?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?
) {
    /**
     * Filled from the "settings" object. Nullable Booleans let a caller tell a missing flag (null)
     * apart from an explicit false. guestPassword is kept as a plain String.
     */
    data class Settings(
        @SerializedName("capacity")
        val capacity: Int?,
        @SerializedName("session_time_limit")
        val sessionTimeLimit: Int?,
        @SerializedName("allow_guests")
        val allowGuests: Boolean?,
        @SerializedName("guest_limit")
        val guestLimit: Int?,
        @SerializedName("guest_password")
        val guestPassword: String?,
        @SerializedName("admin_must_join_first")
        val adminMustJoinFirst: Boolean?,
        @SerializedName("enable_waiting_room")
        val enableWaitingRoom: Boolean?,
        @SerializedName("enable_cloud_recording")
        val enableCloudRecording: Boolean?,
        @SerializedName("allow_user_recording")
        val allowUserRecording: Boolean?,
        @SerializedName("enable_watermark")
        val enableWatermark: Boolean?
    )
}
