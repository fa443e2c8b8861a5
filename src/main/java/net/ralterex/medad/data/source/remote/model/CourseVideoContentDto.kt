/*
 * A video content as Gson reads it: the shared content fields, and under contentable the main file
 * with its attachments. All fields are nullable, so absent keys stay null.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * A video content with its files; the watermark flag comes in the X-Watermark-Active header instead.
 */
data class CourseVideoContentDto(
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
    data class Contentable(
        @SerializedName("id") val id: Int?,
        @SerializedName("files") val files: Files?,
        @SerializedName("created_at") val createdAt: String?
    )

    /**
     * main holds one file, and attachments holds a list that may also contain null entries.
     */
    data class Files(
        @SerializedName("main") val main: MainFile?,
        @SerializedName("attachments") val attachments: List<AttachmentFile?>?
    )

    /**
     * size here is an Int, so it holds at most Int.MAX_VALUE bytes; attachments use a Long.
     */
    data class MainFile(
        @SerializedName("uuid") val uuid: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("size") val size: Int?,
        @SerializedName("mime") val mime: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("meta") val meta: FileMeta?
    )

    /**
     * CourseOnlineContentDto.Files also uses this class, so a change here changes how both kinds
     * of content read attachments.
     */
    data class AttachmentFile(
        @SerializedName("id") val id: Int?,
        @SerializedName("uuid") val uuid: String?,
        @SerializedName("type") val type: String?,
        @SerializedName("size") val size: Long?,
        @SerializedName("mime") val mime: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("meta") val meta: FileMeta?
    )

    /**
     * qualities is read as a list of untyped values. Gson turns JSON objects there into maps and
     * numbers into doubles.
     */
    data class FileMeta(
        @SerializedName("original_name") val originalName: String?,
        @SerializedName("qualities") val qualities: List<Any?>?
    )
}
