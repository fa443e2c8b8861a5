/*
 * A callback with three branches picked by type. Type 0 takes a NavBackStackEntry and marks a
 * shared flag. It then passes Contentable.navigate the entry's destination, together with the
 * tracked entries from a shared cursor up to this one. Type 1 counts a user's rooms on a
 * SQLiteConnection, and binding null switches off each optional filter. Any other type runs the
 * SQL text held in data once. It binds a status string, a second string and one status string per
 * list element. Both SQL branches close their statement in finally.
 */
package app.data

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.sqlite.SQLiteConnection
import app.result.UploadStatus
import app.upload.db.UploadFileDaoImpl
import java.io.Serializable
import kotlin.jvm.internal.Ref

class QueryAction(
    val data: Serializable?,
    val data1: Any?,
    val data2: Serializable?,
    val data3: Any?,
    val data4: Any?,
    val type: Int
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (this.type) {
            0 -> {
                val entry = p1 as NavBackStackEntry
                (this.data as Ref.BooleanRef).element = true
                val trackedEntries = this.data1 as MutableList<NavBackStackEntry>
                // An entry missing from the list gets an empty batch and leaves the cursor
                // unchanged.
                val index = trackedEntries.indexOf(entry)

                val batchEntries = if (index != -1) {
                    val counter = this.data2 as Ref.IntRef
                    // Example: cursor 0 and index 2 give entries 0 to 2 and move the cursor to 3,
                    // so the next call starts after them. An index below the cursor makes subList
                    // throw.
                    val subset = trackedEntries.subList(counter.element, index + 1)
                    counter.element = (index + 1)
                    subset
                } else {
                    emptyList<NavBackStackEntry>()
                }

                (this.data3 as Contentable).navigate(
                    entry.destination,
                    this.data4 as Bundle?, entry, batchEntries
                )
                return Unit
            }

            1 -> {
                // Each filter has the form ? IS NULL OR ..., so each value is bound to two
                // placeholders and a null turns that filter off.
                val sql = """
        SELECT COUNT(*) FROM rooms
        WHERE userId = ?
        AND (? IS NULL OR title LIKE '%' || ? || '%')
        AND (? IS NULL OR displayStatus = ?)
        AND (? IS NULL OR type = ?)
        AND (? IS NULL OR createdAt >= ?)
        AND (? IS NULL OR createdAt <= ?)
    """

                val userId = this.data as String
                p1 as SQLiteConnection
                val stmt = p1.prepare(sql)
                try {
                    stmt.bindText(1, userId)
                    if (this.data1 == null) {
                        stmt.bindNull(2)
                    } else {
                        stmt.bindText(2, this.data1 as String)
                    }
                    if (this.data1 == null) {
                        stmt.bindNull(3)
                    } else {
                        stmt.bindText(3, this.data1 as String)
                    }
                    if (this.data2 == null) {
                        stmt.bindNull(4)
                    } else {
                        stmt.bindText(4, this.data2 as String)
                    }
                    if (this.data2 == null) {
                        stmt.bindNull(5)
                    } else {
                        stmt.bindText(5, this.data2 as String)
                    }
                    // Both type placeholders are always null, so the type condition holds for
                    // every row.
                    stmt.bindNull(6)
                    stmt.bindNull(7)
                    if (this.data3 == null) {
                        stmt.bindNull(8)
                    } else {
                        stmt.bindText(8, this.data3 as String)
                    }
                    if (this.data3 == null) {
                        stmt.bindNull(9)
                    } else {
                        stmt.bindText(9, this.data3 as String)
                    }
                    if (this.data4 == null) {
                        stmt.bindNull(10)
                    } else {
                        stmt.bindText(10, this.data4 as String)
                    }
                    if (this.data4 == null) {
                        stmt.bindNull(11)
                    } else {
                        stmt.bindText(11, this.data4 as String)
                    }
                    // The single COUNT row is read as a Long and narrowed to Int; no row yields 0.
                    return if (stmt.step()) stmt.getLong(0).toInt() else 0
                } finally {
                    stmt.close()
                }
            }

            else -> {
                p1 as SQLiteConnection
                val stmt = p1.prepare(this.data as String)
                try {
                    stmt.bindText(
                        1,
                        (this.data1 as UploadFileDaoImpl).jobStatusToString(this.data2 as UploadStatus)
                    )
                    stmt.bindText(2, this.data3 as String)

                    // Status placeholders start at 3. Example: two statuses bind 3 and 4, so the
                    // SQL in data is expected to hold that many placeholders after the first two.
                    var i = 3
                    val iterator: MutableIterator<UploadStatus?> =
                        (this.data4 as MutableList<UploadStatus?>).iterator()

                    while (iterator.hasNext()) {
                        val status = iterator.next()
                        stmt.bindText(i, (this.data1 as UploadFileDaoImpl).jobStatusToString(status))
                        i++
                    }

                    // step runs once and its result is ignored; the branch returns Unit.
                    stmt.step()
                } finally {
                    stmt.close()
                }

                return Unit
            }
        }
    }
}
