/*
 * Stores and reads a user's rooms. getRooms and countRooms read without a transaction, using the
 * same optional filters. InsertOrUpdateRoomsCoroutine writes a page in one write transaction and
 * can clear the user's rows first.
 */
package app.upload.db

import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.entity.RoomEntity

/*
 * The rooms-table queries of the rooms DAO (ServiceHolder) that the room list loader calls. The
 * filters follow the server's rooms call: the title search, the display status and the creation
 * date range (from, to); a null filter matches every row.
 */

/** One page (10 rows from [offset]) of the user's stored rooms, filtered and sorted by [sort]. */
suspend fun ServiceHolder.getRooms(
    offset: Int, userId: String, title: String?, status: String?, from: String?, to: String?, sort: String,
): List<RoomEntity> = performSuspending(database, true, false, RoomFilterQuery(offset, userId, title, status, from, to, sort))

/** How many stored rooms of the user match the filters. */
suspend fun ServiceHolder.countRooms(userId: String, title: String?, status: String?, from: String?, to: String?): Int =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare(
            "SELECT COUNT(*) FROM rooms WHERE userId = ? AND (? IS NULL OR title LIKE '%' || ? || '%')" +
                " AND (? IS NULL OR displayStatus = ?) AND (? IS NULL OR createdAt >= ?) AND (? IS NULL OR createdAt <= ?)"
        )
        try {
            statement.bindText(1, userId)
            var index = 2
            // Each filter fills two placeholders, the IS NULL test and the comparison, at indices
            // 2-3, 4-5, 6-7 and 8-9 in that order. Example: title "art" with no other filters
            // binds "art" at 2 and 3 and NULL at 4 through 9.
            for (value in listOf(title, status, from, to)) {
                repeat(2) { if (value == null) statement.bindNull(index++) else statement.bindText(index++, value) }
            }
            // COUNT(*) yields one row; the 0 fallback covers a step that returns no row.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }

/**
 * Stores [rooms] of the user (insert or update by hashId); with [replace] the user's other stored
 * rooms are deleted first, so the table holds exactly this page.
 */
suspend fun ServiceHolder.InsertOrUpdateRoomsCoroutine(userId: String, rooms: List<RoomEntity>, replace: Boolean) {
    // Delete and upsert share one transaction, so a failed upsert also undoes the delete. Without
    // replace, only the upsert runs and the user's other rows stay.
    performSuspending(database, false, true) { connection: SQLiteConnection ->
        if (replace) {
            val statement = connection.prepare("DELETE FROM rooms WHERE userId = ?")
            try {
                statement.bindText(1, userId)
                statement.step()
            } finally {
                statement.close()
            }
        }
        adapter.upsert(connection, rooms)
    }
}
