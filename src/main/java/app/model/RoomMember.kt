package app.model

/**
 * @property user Member's basic info
 * @property role Member's role in the room
 * @property totalSessionsAttended Number of sessions attended
 * @property totalDurationMinutes Total minutes spent in all sessions
 * @property joinedAt When member joined the room
 */
data class RoomMember(
    val user: UserProfile,
    val role: ParticipantRole,
    val totalSessionsAttended: Int,
    val totalDurationMinutes: Int,
    val joinedAt: String
)
