/*
 * An online-session content of a course as Gson reads it. It has the shared content fields, then
 * under contentable its time window, its session settings and its attached files.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CourseOnlineContentDto(
    @SerializedName("id") val id: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("requires_previous_completion") val requiresPreviousCompletion: Boolean?,
    @SerializedName("is_watched") val isWatched: Boolean?,
    @SerializedName("watched_at") val watchedAt: String?,
    @SerializedName("chapter_id") val chapterId: String?,
    @SerializedName("contentable_type") val contentableType: String?,
    @SerializedName("contentable") val contentable: Contentable?,
    @SerializedName("created_at") val createdAt: String?,
    @SerializedName("updated_at") val updatedAt: String?
) {
    /**
     * startAt and endAt come as strings and are not parsed here.
     */
    data class Contentable(
        @SerializedName("id") val id: Int?,
        @SerializedName("start_at") val startAt: String?,
        @SerializedName("end_at") val endAt: String?,
        @SerializedName("settings") val settings: Settings?,
        @SerializedName("files") val files: Files?,
        @SerializedName("created_at") val createdAt: String?
    )

    /**
     * Each switch is nullable, so a missing setting stays null rather than false.
     */
    data class Settings(
        @SerializedName("admin_must_join_first") val adminMustJoinFirst: Boolean?,
        @SerializedName("enable_waiting_room") val enableWaitingRoom: Boolean?,
        @SerializedName("enable_cloud_recording") val enableCloudRecording: Boolean?,
        @SerializedName("allow_user_recording") val allowUserRecording: Boolean?
    )

    /**
     * Attachments reuse the video content's AttachmentFile, so both kinds of content read files
     * the same way. There is no main file here.
     */
    data class Files(
        @SerializedName("attachments") val attachments: List<CourseVideoContentDto.AttachmentFile?>?
    )
}
