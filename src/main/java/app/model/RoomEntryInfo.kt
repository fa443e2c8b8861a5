package app.model

/**
 * @param roomInfo Public room information (e.g., title).
 * @param access Access information for the current user (join permissions).
 */
data class RoomEntryInfo(
    val roomInfo: RoomInfo,
    val access: RoomAccess,
)
