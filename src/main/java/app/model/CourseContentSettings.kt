package app.model

/**
 * The room settings of an online content: who must join first, waiting room and recording.
 */
data class CourseContentSettings(
    val adminMustJoinFirst: Boolean,
    val enableWaitingRoom: Boolean,
    val enableCloudRecording: Boolean,
    val allowUserRecording: Boolean,
)
