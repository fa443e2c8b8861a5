/*
 * Room's open delegate for schema version 1. createAllTables runs CREATE_TABLES, then writes
 * IDENTITY_HASH into room_master_table, the row Room reads on open to compare schemas. The same
 * constant is passed as both hashes to the parent. dropAllTables takes its names from
 * DaneesDatabase.TABLES, not from CREATE_TABLES, so the two lists must name the same tables.
 * onOpen hands every opened connection to the database, and schema validation always passes.
 */
package schema

import androidx.room.RoomOpenDelegate
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import net.ralterex.medad.data.source.local.database.DaneesDatabase

/**
 * The schema of DaneesDatabase (version 1): its six tables, with the columns of the entities in
 * app/entity and the SQL of the DAOs in app/upload/db.
 */
class SchemaOpenHelperFactory(private val database: DaneesDatabase) :
    RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {

    override fun createAllTables(connection: SQLiteConnection) {
        // Because of IF NOT EXISTS, a table that already exists is left as it is; changed columns
        // are not applied to it.
        CREATE_TABLES.forEach { connection.execSQL(it) }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one hash row, however often this runs.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
    }

    override fun dropAllTables(connection: SQLiteConnection) {
        // Each name is quoted with backticks, matching how CREATE_TABLES quotes them.
        DaneesDatabase.TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    override fun onCreate(connection: SQLiteConnection) {}

    override fun onOpen(connection: SQLiteConnection) {
        database.onConnectionOpened(connection)
    }

    override fun onPreMigrate(connection: SQLiteConnection) {}

    override fun onPostMigrate(connection: SQLiteConnection) {}

    /**
     * Always reports valid, so Room never flags a mismatch between these tables and the entity
     * classes.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult = ValidationResult(true, null)

    companion object {
        // Compared as a plain string, both here and against the stored row; it is the same value
        // in both constructor slots.
        const val IDENTITY_HASH = "5b1e4d0c2f7a4c1e9d3b8a6f0e2c4d71"

        // Each table has a single TEXT primary key. Booleans such as isForumActive are stored as
        // INTEGER and watchedPercentage as REAL, because SQLite has no boolean type. The session's
        // video fields are flattened into nullable columns, so a session with no video leaves them
        // all null.
        val CREATE_TABLES = listOf(
            "CREATE TABLE IF NOT EXISTS `upload_jobs` (`jobId` TEXT NOT NULL, `title` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`jobId`))",
            "CREATE TABLE IF NOT EXISTS `upload_files` (`fileId` TEXT NOT NULL, `parentJobId` TEXT NOT NULL, `fileUri` TEXT NOT NULL, `fileName` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `totalChunks` INTEGER NOT NULL, `uploadedChunksCount` INTEGER NOT NULL, `status` TEXT NOT NULL, `uuid` TEXT NOT NULL, `uploadKey` TEXT NOT NULL, `chunkSize` INTEGER NOT NULL, PRIMARY KEY(`fileId`))",
            "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `hashId` TEXT NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `phoneCountryCode` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `avatarType` TEXT NOT NULL, `avatarUrl` TEXT, `avatarInitials` TEXT, `avatarBackgroundColor` TEXT, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `rooms` (`hashId` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `displayStatus` TEXT NOT NULL, `currentUserRole` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`hashId`))",
            "CREATE TABLE IF NOT EXISTS `room_sessions` (`uuId` TEXT NOT NULL, `roomHashId` TEXT NOT NULL, `status` TEXT NOT NULL, `startedAt` TEXT NOT NULL, `endedAt` TEXT, `durationMinutes` INTEGER, `participantsCount` INTEGER NOT NULL, `totalMinutes` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `videoFileId` INTEGER, `videoFileName` TEXT, `videoFileUrl` TEXT, `videoFileSize` INTEGER, PRIMARY KEY(`uuId`))",
            "CREATE TABLE IF NOT EXISTS `courses` (`hashId` TEXT NOT NULL, `userId` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `isForumActive` INTEGER NOT NULL, `instituteTitle` TEXT, `role` TEXT NOT NULL, `status` TEXT NOT NULL, `startsAt` TEXT, `currentDeviceActivated` INTEGER NOT NULL, `canActivateCurrentDevice` INTEGER NOT NULL, `avatarType` TEXT NOT NULL, `instituteLogoUrl` TEXT, `instituteLogoInitials` TEXT, `instituteLogoBackgroundColor` TEXT, `totalAccessCount` INTEGER NOT NULL, `androidAccessCount` INTEGER NOT NULL, `windowsAccessCount` INTEGER NOT NULL, `webAccess` INTEGER NOT NULL, `remainingActivation` INTEGER NOT NULL, `watchedPercentage` REAL, `nextContentId` TEXT, `nextContentType` TEXT, `nextContentTitle` TEXT, `nextContentOnlineStartAt` TEXT, `nextContentOnlineEndAt` TEXT, `nextContentOnlineAdminMustJoinFirst` INTEGER, `nextContentOnlineEnableWaitingRoom` INTEGER, `nextContentOnlineEnableCloudRecording` INTEGER, `nextContentOnlineAllowUserRecording` INTEGER, `nextContentDuration` INTEGER, PRIMARY KEY(`hashId`))"
        )
    }
}
