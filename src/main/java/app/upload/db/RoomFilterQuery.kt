/*
 * Reads one page of a filtered, sorted listing of a user's rooms from an open connection and maps
 * each row to a RoomEntity. The constructor captures every filter, the sort key and the page
 * offset. invoke prepares the query, binds 17 placeholders in order, reads the rows, and closes
 * the statement on every path once it is prepared. A null filter value turns that filter off, and
 * each page holds at most 10 rows.
 */
package app.upload.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.entity.RoomEntity

internal class RoomFilterQuery(
    private val offset: kotlin.Int,
    private val userId: String,
    private val title: String?,
    private val displayStatus: String?,
    private val fromCreatedAt: String?,
    private val toCreatedAt: String?,
    private val sort: String
) : (SQLiteConnection) -> List<RoomEntity> {
    /**
     * Each optional filter appears in the SQL as a pair, a NULL test followed by a comparison, so
     * its value is bound twice in a row. Binding it only once would shift every later placeholder.
     */
    override fun invoke(connection: SQLiteConnection): List<RoomEntity> {
        // The title matches anywhere as a substring through LIKE, so a % or _ in the title acts as
        // a wildcard. The createdAt bounds are inclusive and compared as text. Only the CASE whose
        // string equals the sort argument yields a value; the other three give NULL for every row,
        // so an unknown sort leaves the row order to SQLite.
        val sql = """
        SELECT * FROM rooms
        WHERE userId = ?
        AND (? IS NULL OR title LIKE '%' || ? || '%')
        AND (? IS NULL OR displayStatus = ?)
        AND (? IS NULL OR type = ?)
        AND (? IS NULL OR createdAt >= ?)
        AND (? IS NULL OR createdAt <= ?)
        ORDER BY
            CASE WHEN ? = 'created_at' THEN createdAt END ASC,
            CASE WHEN ? = '-created_at' THEN createdAt END DESC,
            CASE WHEN ? = 'title' THEN title END ASC,
            CASE WHEN ? = '-title' THEN title END DESC
        LIMIT ? OFFSET ?
    """
        val statement = connection.prepare(sql)
        try {
        var _argIndex = 1
        statement.bindText(_argIndex++, this.userId)
        val _tmpTitle = this.title
        if (_tmpTitle == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpTitle)
        }
        val _tmpTitleMatch = this.title
        if (_tmpTitleMatch == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpTitleMatch)
        }
        val _tmpStatus = this.displayStatus
        if (_tmpStatus == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpStatus)
        }
        val _tmpStatusMatch = this.displayStatus
        if (_tmpStatusMatch == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpStatusMatch)
        }
        // The type filter is always left unset
        statement.bindNull(_argIndex++)
        statement.bindNull(_argIndex++)
        val _tmpFrom = this.fromCreatedAt
        if (_tmpFrom == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpFrom)
        }
        val _tmpFromMatch = this.fromCreatedAt
        if (_tmpFromMatch == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpFromMatch)
        }
        val _tmpTo = this.toCreatedAt
        if (_tmpTo == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpTo)
        }
        val _tmpToMatch = this.toCreatedAt
        if (_tmpToMatch == null) {
          statement.bindNull(_argIndex++)
        } else {
          statement.bindText(_argIndex++, _tmpToMatch)
        }
        // The sort key fills all four CASE placeholders. For example, '-title' makes only the
        // fourth CASE non-null, so rows are ordered by title, descending.
        statement.bindText(_argIndex++, this.sort)
        statement.bindText(_argIndex++, this.sort)
        statement.bindText(_argIndex++, this.sort)
        statement.bindText(_argIndex++, this.sort)
        // The page size is fixed at 10, and offset counts skipped rows, so an offset of 20 returns
        // rows 21 to 30.
        statement.bindLong(_argIndex++, 10L)
        statement.bindLong(_argIndex++, this.offset.toLong())
        // Looking columns up by name means a missing column throws here instead of mapping the
        // wrong data.
        val _columnIndexOfHashId: kotlin.Int = getColumnIndexOrThrow(statement, "hashId")
        val _columnIndexOfUserId: kotlin.Int = getColumnIndexOrThrow(statement, "userId")
        val _columnIndexOfTitle: kotlin.Int = getColumnIndexOrThrow(statement, "title")
        val _columnIndexOfDisplayStatus: kotlin.Int = getColumnIndexOrThrow(statement, "displayStatus")
        val _columnIndexOfCurrentUserRole: kotlin.Int = getColumnIndexOrThrow(statement, "currentUserRole")
        val _columnIndexOfCreatedAt: kotlin.Int = getColumnIndexOrThrow(statement, "createdAt")
        val _columnIndexOfType: kotlin.Int = getColumnIndexOrThrow(statement, "type")
        val _result: MutableList<RoomEntity> = mutableListOf()
        while (statement.step()) {
          val _item: RoomEntity
          val _tmpHashId: kotlin.String
          _tmpHashId = statement.getText(_columnIndexOfHashId)
          val _tmpUserId: kotlin.String
          _tmpUserId = statement.getText(_columnIndexOfUserId)
          val _tmpRowTitle: kotlin.String
          _tmpRowTitle = statement.getText(_columnIndexOfTitle)
          val _tmpDisplayStatus: kotlin.String
          _tmpDisplayStatus = statement.getText(_columnIndexOfDisplayStatus)
          val _tmpCurrentUserRole: kotlin.String
          _tmpCurrentUserRole = statement.getText(_columnIndexOfCurrentUserRole)
          val _tmpCreatedAt: kotlin.String
          _tmpCreatedAt = statement.getText(_columnIndexOfCreatedAt)
          val _tmpType: kotlin.String
          _tmpType = statement.getText(_columnIndexOfType)
          // The constructor arguments are positional, so their order must match RoomEntity's
          // parameters; each column is read with getText as non-null text.
          _item = RoomEntity(_tmpHashId,_tmpUserId,_tmpRowTitle,_tmpDisplayStatus,_tmpCurrentUserRole,_tmpCreatedAt,_tmpType)
          _result.add(_item)
        }
        return _result
        } finally {
            statement.close()
        }
    }
}
