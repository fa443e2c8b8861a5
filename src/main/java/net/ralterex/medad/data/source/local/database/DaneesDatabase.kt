/*
 * Declares the Room database's DAOs, how its tables are cleared, and the hook that starts change
 * tracking when a connection opens.
 */
package net.ralterex.medad.data.source.local.database

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.upload.db.ConfigHolder
import app.upload.db.ServiceHolder
import app.upload.db.SignalCollector
import app.upload.db.TaskHolder
import app.upload.db.UploadFileDaoImpl

/**
 * The app's Room database "danees_database"; [DaneesDatabase_Impl] builds the DAOs and
 * schema.SchemaOpenHelperFactory holds its tables.
 */
abstract class DaneesDatabase : RoomDatabase() {

    abstract fun uploadDao(): UploadFileDaoImpl

    abstract fun sessionDao(): SignalCollector

    abstract fun userDao(): ServiceHolder

    abstract fun roomDao(): TaskHolder

    abstract fun courseDao(): ConfigHolder

    /**
     * Deletes the rows of every table in TABLES; a table left out of that list is not cleared.
     */
    override fun clearAllTables() {
        performClear(false, *TABLES)
    }

    /** Called by the open delegate when a connection opens, so table observers start working. */
    internal fun onConnectionOpened(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
    }

    companion object {
        /**
         * These go to Room as SQL table names, so they must match the schema's table names
         * exactly.
         */
        val TABLES = arrayOf("upload_jobs", "upload_files", "users", "rooms", "room_sessions", "courses")
    }
}
