package app.upload.db

import app.entity.RoomEntity

/**
 * This passes straight through to the rooms DAO's store (InsertOrUpdateRoomsCoroutine) with the same
 * arguments.
 */
internal suspend fun ServiceHolder.updateRoomWithSession(hashId: String, ids: List<RoomEntity>, replace: Boolean) {
    InsertOrUpdateRoomsCoroutine(hashId, ids, replace)
}
