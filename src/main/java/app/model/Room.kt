package app.model

/**
 * @param hashId Public API identifier
 * @param title Room title
 * @param status Room status
 * @param currentUserRole Current user's role in this room
 * @param createdAt Creation date
 */
data class Room(
    val hashId: String,
    val title: String,
    val status: RoomStatus,
    val currentUserRole: ParticipantRole,
    val createdAt: String,
    val isCached: Boolean
)
