/*
 * Reads one page of room sessions for a room. invoke() prepares a fixed SQL statement, binds the
 * constructor values into its twenty-two placeholders, steps through the rows and maps each row
 * onto a RoomSessionEntity. Of the filter clauses, only the room match and the startedAt range
 * ever receive non-null values. The sort key selects one ORDER BY branch, and the page size is
 * fixed at ten. The statement is closed in finally, so it is released whether mapping finishes or
 * throws.
 */
package app.upload.db

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.entity.RoomSessionEntity

class RoomSessionQuery(
    private val offset: Int,
    private val roomHashId: String,
    private val endedFilter: String?,
    private val startedFrom: String?,
    private val sortKey: String,
) : Function1<SqlConnection, List<RoomSessionEntity>> {
    /**
     * Prepares a new statement on each call, so one instance can be invoked repeatedly on any open
     * connection.
     */
    override fun invoke(connection: SqlConnection): List<RoomSessionEntity> {
        // Placeholders in order are: 1 room; 2–4 ended-status clause; 5–6 lower bound on
        // startedAt; 7–8 upper bound on startedAt; 9–12 endedAt range; 13–20 sort key; 21 limit;
        // 22 offset. Every bind below must keep this numbering.
        val statement = connection.prepare("\n        SELECT * FROM room_sessions\n        WHERE roomHashId = ?\n        AND (? IS NULL OR (? = 1 AND endedAt IS NOT NULL) OR (? = 0 AND endedAt IS NULL))\n        AND (? IS NULL OR startedAt >= ?)\n        AND (? IS NULL OR startedAt <= ?)\n        AND (? IS NULL OR endedAt >= ?)\n        AND (? IS NULL OR endedAt <= ?)\n        ORDER BY\n            CASE WHEN ? = 'started_at' THEN startedAt END ASC,\n            CASE WHEN ? = '-started_at' THEN startedAt END DESC,\n            CASE WHEN ? = 'ended_at' THEN endedAt END ASC,\n            CASE WHEN ? = '-ended_at' THEN endedAt END DESC,\n            CASE WHEN ? = 'duration_minutes' THEN durationMinutes END ASC,\n            CASE WHEN ? = '-duration_minutes' THEN durationMinutes END DESC,\n            CASE WHEN ? = 'participants_count' THEN participantsCount END ASC,\n            CASE WHEN ? = '-participants_count' THEN participantsCount END DESC\n        LIMIT ? OFFSET ?\n    ")
        try {
            val _argIndex = 1
            statement.bindText(_argIndex, roomHashId)
            val _argIndex_1 = 2
            // Positions 2 to 4 get NULL, so "? IS NULL" holds and the ended-status clause passes
            // every row.
            statement.bindNull(_argIndex_1)
            val _argIndex_2 = 3
            statement.bindNull(_argIndex_2)
            val _argIndex_3 = 4
            statement.bindNull(_argIndex_3)
            val _tmpEndedFilter = endedFilter
            val _argIndex_4 = 5
            // Positions 5 and 6 form "? IS NULL OR startedAt >= ?", so endedFilter is the
            // inclusive lower bound on startedAt. When it is null, both slots are NULL and the
            // clause passes every row. The comparison is on text, so values order character by
            // character.
            if (_tmpEndedFilter == null) {
                statement.bindNull(_argIndex_4)
            } else {
                statement.bindText(_argIndex_4, _tmpEndedFilter)
            }
            val _argIndex_5 = 6
            if (_tmpEndedFilter == null) {
                statement.bindNull(_argIndex_5)
            } else {
                statement.bindText(_argIndex_5, _tmpEndedFilter)
            }
            val _tmpStartedFrom = startedFrom
            val _argIndex_6 = 7
            // Positions 7 and 8 form the "startedAt <= ?" clause, so startedFrom is the inclusive
            // upper bound. With both bounds set to the same string, only sessions whose startedAt
            // equals it remain.
            if (_tmpStartedFrom == null) {
                statement.bindNull(_argIndex_6)
            } else {
                statement.bindText(_argIndex_6, _tmpStartedFrom)
            }
            val _argIndex_7 = 8
            if (_tmpStartedFrom == null) {
                statement.bindNull(_argIndex_7)
            } else {
                statement.bindText(_argIndex_7, _tmpStartedFrom)
            }
            val _argIndex_8 = 9
            // Positions 9 to 12 are NULL, so both endedAt range clauses always pass.
            statement.bindNull(_argIndex_8)
            val _argIndex_9 = 10
            statement.bindNull(_argIndex_9)
            val _argIndex_10 = 11
            statement.bindNull(_argIndex_10)
            val _argIndex_11 = 12
            statement.bindNull(_argIndex_11)
            val _argIndex_12 = 13
            // The same sortKey fills all eight CASE tests. Only the CASE whose literal equals it
            // yields a column; the rest give NULL for every row and leave the order unchanged.
            // With "-ended_at", rows sort by endedAt descending, where SQLite puts NULL last. A
            // key matching no literal leaves the order undefined.
            statement.bindText(_argIndex_12, sortKey)
            val _argIndex_13 = 14
            statement.bindText(_argIndex_13, sortKey)
            val _argIndex_14 = 15
            statement.bindText(_argIndex_14, sortKey)
            val _argIndex_15 = 16
            statement.bindText(_argIndex_15, sortKey)
            val _argIndex_16 = 17
            statement.bindText(_argIndex_16, sortKey)
            val _argIndex_17 = 18
            statement.bindText(_argIndex_17, sortKey)
            val _argIndex_18 = 19
            statement.bindText(_argIndex_18, sortKey)
            val _argIndex_19 = 20
            statement.bindText(_argIndex_19, sortKey)
            val _argIndex_20 = 21
            // The page size is fixed at 10, and the offset counts skipped rows, so offset 20
            // returns rows 21 to 30 of the sorted result.
            statement.bindLong(_argIndex_20, 10)
            val _argIndex_21 = 22
            statement.bindLong(_argIndex_21, offset.toLong())
            // Indices are resolved by column name in the SELECT * result, so the mapping below
            // depends on the table's column names, not their positions.
            val _columnIndexOfUuId = getColumnIndex(statement, "uuId")
            val _columnIndexOfRoomHashId = getColumnIndex(statement, "roomHashId")
            val _columnIndexOfStatus = getColumnIndex(statement, "status")
            val _columnIndexOfStartedAt = getColumnIndex(statement, "startedAt")
            val _columnIndexOfEndedAt = getColumnIndex(statement, "endedAt")
            val _columnIndexOfDurationMinutes =
                getColumnIndex(statement, "durationMinutes")
            val _columnIndexOfParticipantsCount =
                getColumnIndex(statement, "participantsCount")
            val _columnIndexOfTotalMinutes = getColumnIndex(statement, "totalMinutes")
            val _columnIndexOfCreatedAt = getColumnIndex(statement, "createdAt")
            val _columnIndexOfVideoFileId = getColumnIndex(statement, "videoFileId")
            val _columnIndexOfVideoFileName =
                getColumnIndex(statement, "videoFileName")
            val _columnIndexOfVideoFileUrl = getColumnIndex(statement, "videoFileUrl")
            val _columnIndexOfVideoFileSize =
                getColumnIndex(statement, "videoFileSize")
            val _result = mutableListOf<RoomSessionEntity>()
            while (statement.step()) {
                val _item: RoomSessionEntity
                val _tmpUuId: String
                // Columns read without an isNull check are treated as non-null. Only endedAt,
                // durationMinutes and the four video columns become null when the stored value is
                // NULL.
                _tmpUuId = statement.getText(_columnIndexOfUuId)
                val _tmpRoomHashId: String
                _tmpRoomHashId = statement.getText(_columnIndexOfRoomHashId)
                val _tmpStatus: String
                _tmpStatus = statement.getText(_columnIndexOfStatus)
                val _tmpStartedAt: String
                _tmpStartedAt = statement.getText(_columnIndexOfStartedAt)
                val _tmpEndedAt: String?
                if (statement.isNull(_columnIndexOfEndedAt)) {
                    _tmpEndedAt = null
                } else {
                    _tmpEndedAt = statement.getText(_columnIndexOfEndedAt)
                }
                val _tmpDurationMinutes: Int?
                if (statement.isNull(_columnIndexOfDurationMinutes)) {
                    _tmpDurationMinutes = null
                } else {
                    // toInt keeps the low 32 bits, so a stored value outside the Int range comes
                    // back altered rather than failing.
                    _tmpDurationMinutes = statement.getLong(_columnIndexOfDurationMinutes).toInt()
                }
                val _tmpParticipantsCount: Int
                _tmpParticipantsCount = statement.getLong(_columnIndexOfParticipantsCount).toInt()
                val _tmpTotalMinutes: Int
                _tmpTotalMinutes = statement.getLong(_columnIndexOfTotalMinutes).toInt()
                val _tmpCreatedAt: String
                _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt)
                val _tmpVideoFileId: Int?
                if (statement.isNull(_columnIndexOfVideoFileId)) {
                    _tmpVideoFileId = null
                } else {
                    _tmpVideoFileId = statement.getLong(_columnIndexOfVideoFileId).toInt()
                }
                val _tmpVideoFileName: String?
                if (statement.isNull(_columnIndexOfVideoFileName)) {
                    _tmpVideoFileName = null
                } else {
                    _tmpVideoFileName = statement.getText(_columnIndexOfVideoFileName)
                }
                val _tmpVideoFileUrl: String?
                if (statement.isNull(_columnIndexOfVideoFileUrl)) {
                    _tmpVideoFileUrl = null
                } else {
                    _tmpVideoFileUrl = statement.getText(_columnIndexOfVideoFileUrl)
                }
                val _tmpVideoFileSize: Long?
                if (statement.isNull(_columnIndexOfVideoFileSize)) {
                    _tmpVideoFileSize = null
                } else {
                    _tmpVideoFileSize = statement.getLong(_columnIndexOfVideoFileSize)
                }
                _item =
                    RoomSessionEntity(_tmpUuId, _tmpRoomHashId, _tmpStatus, _tmpStartedAt, _tmpEndedAt, _tmpDurationMinutes, _tmpParticipantsCount, _tmpTotalMinutes, _tmpCreatedAt,
                        _tmpVideoFileId, _tmpVideoFileName, _tmpVideoFileUrl, _tmpVideoFileSize)
                _result.add(_item)
            }
            // The list is empty when no row matches or the offset lies past the last row.
            return _result
        } finally {
            statement.close()
        }
    }
}
