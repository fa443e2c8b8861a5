/*
 * Holds one session record parsed by Gson, with each snake_case JSON key bound to its camelCase
 * property through SerializedName.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a caller must handle null for any key; timestamps stay unparsed
 * strings and video_file nests as a VideoFileDto.
 */
data class SessionItemDto(
    @SerializedName("uuid") val uuid: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("started_at") val startedAt: String?,
    @SerializedName("ended_at") val endedAt: String?,
    @SerializedName("duration_minutes") val durationMinutes: Int?,
    @SerializedName("participants_count") val participantsCount: Int?,
    @SerializedName("total_minutes") val totalMinutes: Int?,
    @SerializedName("amount") val amount: Int?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?,
    @SerializedName("video_file") val videoFile: VideoFileDto?
)
