/*
 * Holds one room's full JSON record as Gson reads it. Each @SerializedName maps a snake_case key
 * in the response to a camelCase property.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the response arrives as null instead of
 * failing the parse. Callers must null-check each flag and limit before use. The timestamps and
 * next_schedule stay raw strings, with no date parsing done here.
 */
data class RoomDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("hash_id") val hashId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("display_status") val displayStatus: String?,
    @SerializedName("capacity") val capacity: Int?,
    @SerializedName("session_time_limit") val sessionTimeLimit: Int?,
    @SerializedName("allow_guests") val allowGuests: Boolean?,
    @SerializedName("guest_limit") val guestLimit: Int?,
    @SerializedName("admin_must_join_first") val adminMustJoinFirst: Boolean?,
    @SerializedName("enable_waiting_room") val enableWaitingRoom: Boolean?,
    @SerializedName("enable_cloud_recording") val enableCloudRecording: Boolean?,
    @SerializedName("allow_user_recording") val allowUserRecording: Boolean?,
    @SerializedName("enable_watermark") val enableWatermark: Boolean?,
    @SerializedName("user_role") val userRole: String?,
    @SerializedName("has_active_session") val hasActiveSession: Boolean?,
    @SerializedName("active_session_id") val activeSessionId: String?,
    @SerializedName("next_schedule") val nextSchedule: String?,
    @SerializedName("entry_url") val entryUrl: String?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
)
