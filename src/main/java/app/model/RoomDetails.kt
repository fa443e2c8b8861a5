package app.model

/**
 * @param hashId Public API identifier
 * @param title Room title
 * @param type Room type
 * @param status System status
 * @param displayStatus Status to display
 * @param settings Room settings
 * @param usersCount Total registered users count
 * @param guestsCount Total guests count
 * @param sessionsCount Total sessions count
 * @param totalSessionsDuration Total duration of all sessions
 * @param totalUsersDuration Total duration of all users' participation
 * @param createdAt Creation date
 */
data class RoomDetails(
    val hashId: String,
    val title: String,
    val type: RoomType,
    val status: String,
    val displayStatus: RoomStatus,
    val settings: RoomSettings,
    val usersCount: Int,
    val guestsCount: Int,
    val sessionsCount: Int,
    val totalSessionsDuration: Int,
    val totalUsersDuration: Int,
    val createdAt: String
)
