package app.model

/**
 * @property isMember Is the current user a member of the room?
 * @property memberRole Role of the current user in the room
 * @property canJoinAsGuest Can the room be joined as a guest?
 * @property requiresGuestPassword If joining as a guest, is a password needed?
 */
data class RoomAccess(
    val isMember: Boolean,
    val memberRole: ParticipantRole,
    val canJoinAsGuest: Boolean,
    val requiresGuestPassword: Boolean,
)
