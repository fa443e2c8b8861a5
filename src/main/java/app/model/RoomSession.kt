/*
 * Records one room session with timing, participant and minute counts; endedAt, durationMinutes
 * and videoFile are nullable, so each may be missing.
 */
package app.model

data class RoomSession(
    val uuId: String,
    val status: MediaType,
    val startedAt: String,
    val endedAt: String?,
    val durationMinutes: Int?,
    val participantsCount: Int,
    val totalMinutes: Int,
    val videoFile: VideoFile?,
    val createdAt: String,
    val isCached: Boolean,
)
