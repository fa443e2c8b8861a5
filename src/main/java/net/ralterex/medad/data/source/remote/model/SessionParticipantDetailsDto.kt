/*
 * Carries one participant's session details as parsed by Gson, nesting a user object and a list of
 * per-device entries.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Join and leave times stay raw strings, and devices may be null.
 */
data class SessionParticipantDetailsDto(
    @SerializedName("user") val user: UserDto?,
    @SerializedName("role") val role: String?,
    @SerializedName("total_duration_minutes") val totalDurationMinutes: Int?,
    @SerializedName("device_count") val deviceCount: Int?,
    @SerializedName("first_join_time") val firstJoinTime: String?,
    @SerializedName("last_left_time") val lastLeftTime: String?,
    @SerializedName("devices") val devices: List<ParticipantDeviceDto>?
)
