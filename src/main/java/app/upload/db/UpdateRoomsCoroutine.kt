package app.upload.db

/**
 * This passes straight through to updateRoomWithSessionSuspend with the same arguments.
 */
internal suspend fun RoomDao_Impl.updateRoomWithSession(hashId: String, ids: ArrayList<String>, replace: Boolean) {
    updateRoomWithSessionSuspend(hashId, ids, replace)
}
