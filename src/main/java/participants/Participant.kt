package participants

import model.RoomUserProfile
import model.UserRole

/** One participant of a session: who, in which role, how long and on how many devices. */
data class Participant(
    val hashId: String,
    val role: UserRole?,
    val profile: RoomUserProfile,
    val totalDurationMinutes: Int,
    val deviceCount: Int,
    val firstJoinTime: String?,
    val lastLeftTime: String?,
)
