package net.ralterex.medad.data.source.remote.model

import com.google.gson.annotations.SerializedName

/**
 * The course outline: the next content to watch and the ordered items, each a chapter or a content.
 */
data class CurriculumDto(
    @SerializedName("next_content") val nextContent: NextContent?,
    @SerializedName("items") val items: List<Item?>?
) {
    /**
     * id comes as a string and position as an Int; type names the kind of the next content.
     */
    data class NextContent(
        @SerializedName("id") val id: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("position") val position: Int?,
        @SerializedName("type") val type: String?
    )

    /**
     * sortOrder gives the item's place. The list is kept in the order it arrives and is not sorted
     * here.
     */
    data class Item(
        @SerializedName("type") val type: String?,
        @SerializedName("sort_order") val sortOrder: Int?,
        @SerializedName("data") val data: Data?
    ) {
        /**
         * One Data shape serves every kind of item, so keys that an item's kind does not send stay
         * null.
         */
        data class Data(
            @SerializedName("id") val id: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("description") val description: String?,
            @SerializedName("items_count") val itemsCount: Int?,
            @SerializedName("contentable_type") val contentableType: String?,
            @SerializedName("status") val status: String?,
            @SerializedName("is_watched") val isWatched: Boolean?,
            @SerializedName("contentable") val contentable: Contentable?
        )

        /**
         * Holds the fields of every content kind at once: duration, start and end times, and
         * online settings. Only the keys that are sent get set.
         */
        data class Contentable(
            @SerializedName("id") val id: String?,
            @SerializedName("duration") val duration: Int?,
            @SerializedName("start_at") val startAt: String?,
            @SerializedName("end_at") val endAt: String?,
            @SerializedName("settings") val onlineSettings: OnlineSettings?
        )

        /**
         * Read from the settings key. These are the same four switches as
         * CourseOnlineContentDto.Settings, declared again here.
         */
        data class OnlineSettings(
            @SerializedName("admin_must_join_first") val adminMustJoinFirst: Boolean?,
            @SerializedName("enable_waiting_room") val enableWaitingRoom: Boolean?,
            @SerializedName("enable_cloud_recording") val enableCloudRecording: Boolean?,
            @SerializedName("allow_user_recording") val allowUserRecording: Boolean?
        )
    }
}
