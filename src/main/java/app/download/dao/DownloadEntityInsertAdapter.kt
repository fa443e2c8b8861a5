/*
 * Binds DownloadEntity rows to SQL on the downloads table, with kind choosing the statement: 0
 * inserts or replaces, 1 updates by id, 2 deletes by id, and any other value deletes every row.
 * prepareQuery builds the SQL for the kind and passes it through the database; statement keeps
 * that result lazily, so it is made once per adapter. bind writes an entity's fields into it by
 * placeholder position, and QueryResultSection clears claimed when the shared statement is handed
 * back.
 */
package app.download.dao

import W1.I_2
import com.ketch.internal.database.DownloadDatabase_Impl
import h2.j
import java.util.concurrent.atomic.AtomicBoolean

class DownloadEntityInsertAdapter(
    val database: DownloadDatabase_Impl,
    val kind: Int,
) {

    /**
     * Starts false and is only ever reset to false, by QueryResultSection.
     */
    val claimed = AtomicBoolean(false)

    /**
     * prepareQuery runs on the first read of value, and every later read on this adapter gets the
     * same object.
     */
    val statement: Lazy<j> = lazy { prepareQuery() }

    /**
     * Placeholder indexes start at 1 and follow the column order in prepareQuery; a null entity or
     * one that is not a DownloadEntity makes the cast throw.
     */
    fun bind(stmt: j, entity: Any?) {
        when (kind) {
            0 -> {
                val download = entity as DownloadEntity
                stmt.s(1, download.url)
                stmt.s(2, download.path)
                stmt.s(3, download.fileName)
                stmt.s(4, download.tag)
                stmt.f(5, download.id)
                stmt.s(6, download.headersJson)
                stmt.f(7, download.timeQueued)
                stmt.s(8, download.status)
                stmt.f(9, download.totalBytes)
                stmt.f(10, download.downloadedBytes)
                stmt.C(11, download.speedInBytePerMs)
                stmt.s(12, download.uuid)
                stmt.f(13, download.lastModified)
                stmt.s(14, download.eTag)
                stmt.s(15, download.userAction)
                stmt.s(16, download.metaData)
                stmt.s(17, download.failureReason)
            }
            else -> {
                // Every kind but 0 lands here; for kind 1 the seventeen SET values are followed by
                // the id again, so the row is matched by its current id.
                val download = entity as DownloadEntity
                stmt.s(1, download.url)
                stmt.s(2, download.path)
                stmt.s(3, download.fileName)
                stmt.s(4, download.tag)
                val id = download.id
                stmt.f(5, id)
                stmt.s(6, download.headersJson)
                stmt.f(7, download.timeQueued)
                stmt.s(8, download.status)
                stmt.f(9, download.totalBytes)
                stmt.f(10, download.downloadedBytes)
                stmt.C(11, download.speedInBytePerMs)
                stmt.s(12, download.uuid)
                stmt.f(13, download.lastModified)
                stmt.s(14, download.eTag)
                stmt.s(15, download.userAction)
                stmt.s(16, download.metaData)
                stmt.s(17, download.failureReason)
                // The id is bound again for the WHERE clause.
                stmt.f(18, id)
            }
        }
    }

    // Compiles the SQL for this adapter's kind against the database.
    fun prepareQuery(): j {
        val query = when (kind) {
            0 -> "INSERT OR REPLACE INTO `downloads` (`url`,`path`,`fileName`,`tag`,`id`,`headersJson`,`timeQueued`,`status`,`totalBytes`,`downloadedBytes`,`speedInBytePerMs`,`uuid`,`lastModified`,`eTag`,`userAction`,`metaData`,`failureReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            1 -> "UPDATE OR ABORT `downloads` SET `url` = ?,`path` = ?,`fileName` = ?,`tag` = ?,`id` = ?,`headersJson` = ?,`timeQueued` = ?,`status` = ?,`totalBytes` = ?,`downloadedBytes` = ?,`speedInBytePerMs` = ?,`uuid` = ?,`lastModified` = ?,`eTag` = ?,`userAction` = ?,`metaData` = ?,`failureReason` = ? WHERE `id` = ?"
            2 -> "DELETE FROM downloads WHERE id = ?"
            else -> "DELETE FROM downloads"
        }
        val db: I_2 = database
        db.a()
        db.b()
        return db.k().h0().y(query)
    }

    // Frees the shared statement for reuse once it is handed back.
    fun QueryResultSection(statement: j) {
        // Only the identical shared statement clears claimed, and reading value here creates that
        // statement if it was never made.
        if (statement === this.statement.value) {
            claimed.set(false)
        }
    }

}
