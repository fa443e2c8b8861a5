/*
 * Holds SQLite's journal and WAL side-file suffixes; the tag is built once on class load.
 */
package app.db

import work.WorkLog

abstract class WorkDatabasePathHelper {
    companion object {
        init {
            WorkLog.tagWithPrefix("WrkDbPathHelper")
        }

        @JvmField
        val SUFFIXES = arrayOf("-journal", "-shm", "-wal")
    }
}
