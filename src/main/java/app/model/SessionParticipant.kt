/*
 * One session attendee's role, total minutes, device count and join and leave times, with
 * per-device details.
 */
package app.model

data class SessionParticipant(
    val user: UserProfile,
    val role: ParticipantRole,
    val totalDurationMinutes: Int,
    val deviceCount: Int,
    val firstJoinTime: String,
    val lastLeftTime: String,
    val devices: List<ParticipantDevice>,
)
