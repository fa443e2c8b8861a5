package app.model

/**
 * Online session content.
 * 
 * @property id Content ID
 * @property startAt Start date, or null
 * @property endAt End date, or null
 * @property adminMustJoinFirst If true, the admin must join first
 * @property enableWaitingRoom Whether the waiting room is enabled
 * @property enableCloudRecording Whether cloud recording is enabled
 * @property allowUserRecording Whether users may record
 * @property duration Duration
 */
data class OnlineContent(
    override val id: String,
    val startAt: String?,
    val endAt: String?,
    val adminMustJoinFirst: Boolean,
    val enableWaitingRoom: Boolean,
    val enableCloudRecording: Boolean,
    val allowUserRecording: Boolean,
    val duration: Int
) : ChapterContent
