/*
 * Writes one fetched page of a room's sessions into the room_sessions table in a single database
 * call, optionally clearing that room's earlier rows first.
 */
package common

import androidx.room.util.performSuspending
import app.entity.RoomSessionEntity
import app.upload.db.TaskHolder

/** The room_sessions write of a fetched page of a room's sessions. */
object Preconditions {

    /**
     * Stores [sessions] of room [roomHashId] (insert or update by uuId); with [replace] the room's
     * other stored sessions are deleted first, so the table holds exactly this page.
     */
    @JvmStatic
    suspend fun batchCall(dao: TaskHolder, roomHashId: String, sessions: List<RoomSessionEntity>, replace: Boolean) {
        // The false and true flags ask for a writable connection inside a transaction, so the
        // delete and the upsert commit together or not at all.
        performSuspending(dao.database, false, true) { connection ->
            if (replace) {
                val statement = connection.prepare("DELETE FROM room_sessions WHERE roomHashId = ?")
                try {
                    statement.bindText(1, roomHashId)
                    statement.step()
                } finally {
                    // The statement is closed even when binding or stepping throws.
                    statement.close()
                }
            }
            dao.adapter.upsert(connection, sessions)
        }
    }
}
