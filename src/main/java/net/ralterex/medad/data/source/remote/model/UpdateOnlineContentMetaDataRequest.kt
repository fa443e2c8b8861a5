/*
 * Gson request body that groups content fields and online-session fields into two nested objects.
 * The outer properties content and online carry no SerializedName, so Gson uses the property names
 * as their JSON keys, while every inner field maps to an explicit snake_case key.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class UpdateOnlineContentMetaDataRequest(
    val content: Content,
    val online: Online
) {
    data class Content(
        @SerializedName("title") val title: String?,
        @SerializedName("requires_previous_completion") val requiresPreviousCompletion: Boolean,
        @SerializedName("chapter_id") val chapterId: Int?
    )

    /**
     * The start and end times are plain nullable strings, and nothing here parses or checks their
     * format.
     */
    data class Online(
        @SerializedName("start_at") val startAt: String?,
        @SerializedName("end_at") val endAt: String?,
        @SerializedName("settings") val settings: Settings
    ) {
        /**
         * All four meeting flags are non-null Booleans, so each one always holds an explicit true
         * or false.
         */
        data class Settings(
            @SerializedName("admin_must_join_first") val adminMustJoinFirst: Boolean,
            @SerializedName("enable_waiting_room") val enableWaitingRoom: Boolean,
            @SerializedName("enable_cloud_recording") val enableCloudRecording: Boolean,
            @SerializedName("allow_user_recording") val allowUserRecording: Boolean
        )
    }
}
