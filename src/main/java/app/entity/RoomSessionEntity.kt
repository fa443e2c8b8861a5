/*
 * Holds one session of a room, linked to it by roomHashId. The nullable end, duration and
 * videoFile* fields fit sessions that are unfinished or unrecorded.
 */
package app.entity

data class RoomSessionEntity(
    val uuId: String,
    val roomHashId: String,
    val status: String,
    val startedAt: String,
    val endedAt: String?,
    val durationMinutes: Int?,
    val participantsCount: Int,
    val totalMinutes: Int,
    val createdAt: String,
    val videoFileId: Int?,
    val videoFileName: String?,
    val videoFileUrl: String?,
    val videoFileSize: Long?
)
