/*
 * Request body for creating online course content. It pairs the shared content metadata with an
 * online section holding the session window, meeting settings and attachments.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

data class CreateCourseOnlineContentRequest(
    val content: UpdateContentMetaDataRequest,
    val online: OnlineRequest
) {
    /**
     * Start and end times are sent as plain strings in whatever format the caller supplies, and
     * each attachment is an untyped key-value map.
     */
    data class OnlineRequest(
        @SerializedName("start_at") val startAt: String,
        @SerializedName("end_at") val endAt: String,
        @SerializedName("settings") val settings: OnlineContentSettingsRequest,
        val attachments: List<Map<String, Any>>
    ) {
        /**
         * Four meeting switches, each sent under its snake_case key.
         */
        data class OnlineContentSettingsRequest(
            @SerializedName("admin_must_join_first")
            val adminMustJoinFirst: Boolean,
            @SerializedName("enable_waiting_room")
            val enableWaitingRoom: Boolean,
            @SerializedName("enable_cloud_recording")
            val enableCloudRecording: Boolean,
            @SerializedName("allow_user_recording")
            val allowUserRecording: Boolean
        )
    }
}
