/*
 * Gson maps one participant device record: its name, its platform, the minutes attended, and the
 * join and leave times kept as unparsed strings.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class ParticipantDeviceDto(
    @SerializedName("name") val name: String?,
    @SerializedName("platform") val platform: String?,
    @SerializedName("duration_minutes") val durationMinutes: Int?,
    @SerializedName("joined_at") val joinedAt: String?,
    @SerializedName("left_at") val leftAt: String?
)
