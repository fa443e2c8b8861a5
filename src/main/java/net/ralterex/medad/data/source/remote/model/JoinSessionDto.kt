/*
 * Gson maps a join-session response whose "data" object holds the meeting join URL and optional
 * watermark settings.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class JoinSessionDto(
    @SerializedName("data") val data: JoinMeetingDto
) {
    data class JoinMeetingDto(
        @SerializedName("join_url") val joinUrl: String?,
        @SerializedName("enable_watermark") val enableWatermark: Boolean?,
        @SerializedName("watermark_text") val waterMarkText: String?
    )
}
