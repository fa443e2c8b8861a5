/*
 * Describes the JSON shape of one course returned by the remote API, so that Gson can turn a
 * response body into nested Kotlin objects. Each @SerializedName maps a snake_case JSON key onto a
 * camelCase property, and each nested class mirrors one nested JSON object. The types only hold
 * data: they have no behaviour and no shared state.
 */
package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * hashId, membership, deviceActivation, watchStatistics and the plain Boolean flags are
 * non-nullable, so the server is expected to always send them. Gson sets fields by reflection and
 * does not check Kotlin nullability. Every other property may be missing or null.
 */
data class CourseDto(
    @SerializedName("hash_id")
    val hashId: String,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("is_forum_active")
    val isForumActive: Boolean,

    @SerializedName("institute")
    val institute: Institute?,

    @SerializedName("membership")
    val membership: MembershipDto,

    @SerializedName("device_activation")
    val deviceActivation: DeviceActivation,

    @SerializedName("watch_statistics")
    val watchStatistics: WatchStatistics,

    @SerializedName("next_content")
    val nextContent: NextContent?
) {
    /**
     * The parent's institute may be null, and so may its title and logo, so readers must handle
     * null at each level.
     */
    data class Institute(
        @SerializedName("title")
        val title: String?,

        @SerializedName("logo")
        val logo: AvatarDto?
    )

    /**
     * Dates arrive as unparsed strings, and role and status as free-form strings rather than
     * enums. Any date parsing or value comparison happens in the code that reads this object.
     */
    data class MembershipDto(
        @SerializedName("role")
        val role: String,

        @SerializedName("status")
        val status: String,

        @SerializedName("starts_at")
        val startsAt: String?,

        @SerializedName("expires_at")
        val expiresAt: String?,

        @SerializedName("is_expired")
        val isExpired: Boolean
    )

    /**
     * Every count is a nullable Int, so a limit the server leaves out arrives as null rather than
     * zero.
     */
    data class DeviceActivation(
        @SerializedName("current_device_activated")
        val currentDeviceActivated: Boolean,

        @SerializedName("total_activations")
        val totalActivations: Int?,

        @SerializedName("max_total_devices")
        val maxTotalDevices: Int?,

        @SerializedName("max_android_devices")
        val maxAndroidDevices: Int?,

        @SerializedName("max_windows_devices")
        val maxWindowsDevices: Int?,

        @SerializedName("remaining_activations")
        val remainingActivations: Int?,

        @SerializedName("can_activate_current_device")
        val canActivateCurrentDevice: Boolean,

        @SerializedName("web_access_enabled")
        val webAccessEnabled: Boolean
    )

    /**
     * watchedPercentage comes from the server as its own value. It is not computed here from
     * watchedCount and totalContents.
     */
    data class WatchStatistics(
        @SerializedName("total_contents")
        val totalContents: Int?,

        @SerializedName("watched_count")
        val watchedCount: Int?,

        @SerializedName("remaining_count")
        val remainingCount: Int?,

        @SerializedName("watched_percentage")
        val watchedPercentage: Float?
    )

    /**
     * The parent holds null here when the JSON has no next_content, and every field inside is
     * nullable as well.
     */
    data class NextContent(
        @SerializedName("id")
        val id: Int?,

        @SerializedName("title")
        val title: String?,

        @SerializedName("position")
        val position: Int?,

        @SerializedName("requires_previous_completion")
        val requiresPreviousCompletion: Boolean?,

        @SerializedName("status")
        val status: String?,

        @SerializedName("type")
        val type: String?,

        @SerializedName("contentable")
        val contentable: Contentable?
    ) {
        // This id is a String, while NextContent.id is an Int. The JSON key "settings" fills
        // onlineSettings.
        data class Contentable(
            @SerializedName("id")
            val id: String?,

            @SerializedName("created_at")
            val createdAt: String?,

            @SerializedName("updated_at")
            val updatedAt: String?,

            @SerializedName("start_at")
            val startAt: String?,

            @SerializedName("end_at")
            val endAt: String?,

            @SerializedName("duration")
            val duration: Int?,

            @SerializedName("settings")
            val onlineSettings: OnlineContentSettingsDto?
        ) {
            /**
             * Each flag is a nullable Boolean, so a setting absent from the JSON stays null rather
             * than becoming false.
             */
            data class OnlineContentSettingsDto(
                @SerializedName("admin_must_join_first")
                val adminMustJoinFirst: Boolean?,

                @SerializedName("enable_waiting_room")
                val enableWaitingRoom: Boolean?,

                @SerializedName("enable_cloud_recording")
                val enableCloudRecording: Boolean?,

                @SerializedName("allow_user_recording")
                val allowUserRecording: Boolean?
            )
        }
    }
}
