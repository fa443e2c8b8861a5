/*
 * Holds one room member entry read by Gson, with a nested user plus attendance totals.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class RoomMemberItemDto(
    @SerializedName("user") val user: UserDto?,
    @SerializedName("role") val role: String?,
    @SerializedName("total_sessions_attended") val totalSessionsAttended: Int?,
    @SerializedName("total_duration_minutes") val totalDurationMinutes: Int?,
    @SerializedName("joined_at") val joinedAt: String?
)
