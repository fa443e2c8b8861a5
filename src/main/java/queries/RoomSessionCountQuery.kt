/*
 * Prepares one COUNT statement, binds the room id and the two optional bounds, reads the single
 * result row, and closes the statement even when a step throws.
 */
package queries

import androidx.sqlite.SQLiteConnection

/**
 * Counts the stored sessions of a room started between [startedFrom] and [startedTo] (each bound
 * only when given): the total behind the pages of app.upload.db.RoomSessionQuery.
 */
class RoomSessionCountQuery(
    private val roomHashId: String,
    private val startedFrom: String?,
    private val startedTo: String?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function1<SQLiteConnection, Int> {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare(
            "SELECT COUNT(*) FROM room_sessions WHERE roomHashId = ? AND (? IS NULL OR startedAt >= ?) AND (? IS NULL OR startedAt <= ?)"
        )
        try {
            statement.bindText(1, roomHashId)
            // Each bound fills two placeholders, the IS NULL test and the comparison, so a null
            // bound binds NULL to both and drops that condition. For example, with startedFrom
            // null and startedTo "x", only startedAt <= "x" applies.
            for ((index, value) in listOf(2 to startedFrom, 3 to startedFrom, 4 to startedTo, 5 to startedTo)) {
                if (value == null) statement.bindNull(index) else statement.bindText(index, value)
            }
            // The Long count is narrowed to Int, and no result row yields 0.
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
