/*
 * Reads and writes the courses table through Room's connection API. replaceCourses deletes a
 * user's rows and upserts the new list in one write transaction. observeCourses re-runs its select
 * each time the courses table is invalidated. readCourse maps each row, by column name, into a
 * CourseEntity.
 */
package app.upload.db

import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.entity.CourseEntity
import kotlinx.coroutines.flow.Flow

/* The courses-table queries of the courses DAO (ConfigHolder). */

/** Replaces the stored courses of user [userId] with [courses], in one transaction. */
suspend fun ConfigHolder.replaceCourses(userId: String, courses: List<CourseEntity>) {
    // This runs as a write in a transaction. If the upsert throws, the delete is rolled back and
    // the old rows stay; an empty list leaves the user with no stored courses.
    performSuspending(database, false, true) { connection: SQLiteConnection ->
        val statement = connection.prepare("DELETE FROM courses WHERE userId = ?")
        try {
            statement.bindText(1, userId)
            statement.step()
        } finally {
            // The statement is closed in finally, so it is released even when binding or the
            // delete throws.
            statement.close()
        }
        // Runs on the same connection, after the delete and inside the same transaction.
        adapter.upsert(connection, courses)
    }
}

/** The stored courses of user [userId], in the order stored, again whenever the table changes. */
fun ConfigHolder.observeCourses(userId: String): Flow<List<CourseEntity>> =
    createFlow(database, false, arrayOf("courses")) { connection ->
        val statement = connection.prepare("SELECT * FROM courses WHERE userId = ?")
        // Each emission runs this block with a fresh prepared statement, outside a transaction,
        // whenever the courses table changes.
        try {
            statement.bindText(1, userId)
            val rows = ArrayList<CourseEntity>()
            // step returns true once per row, so a user with no rows gets an empty list, not an
            // error.
            while (statement.step()) rows.add(readCourse(statement))
            rows
        } finally {
            statement.close()
        }
    }

/**
 * Every column is looked up by name for every row, and a missing column throws. The arguments are
 * positional and must follow the order of CourseEntity's constructor.
 */
private fun readCourse(s: SQLiteStatement): CourseEntity {
    fun text(name: String): String = s.getText(getColumnIndexOrThrow(s, name))
    fun textOrNull(name: String): String? = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getText(it) }
    // Integers are read as 64-bit values and narrowed with toInt, which keeps only the low 32
    // bits.
    fun int(name: String): Int = s.getLong(getColumnIndexOrThrow(s, name)).toInt()
    fun intOrNull(name: String): Int? = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it).toInt() }
    // Booleans are stored as numbers, and any nonzero value reads as true, so 2 gives true.
    fun bool(name: String): Boolean = s.getLong(getColumnIndexOrThrow(s, name)) != 0L
    fun boolOrNull(name: String): Boolean? = getColumnIndexOrThrow(s, name).let { if (s.isNull(it)) null else s.getLong(it) != 0L }
    // Read as a double and narrowed to Float; a NULL column gives null.
    val watched = getColumnIndexOrThrow(s, "watchedPercentage").let { if (s.isNull(it)) null else s.getDouble(it).toFloat() }
    return CourseEntity(
        text("hashId"), text("userId"), text("title"), textOrNull("description"), bool("isForumActive"),
        textOrNull("instituteTitle"), text("role"), text("status"), textOrNull("startsAt"),
        bool("currentDeviceActivated"), bool("canActivateCurrentDevice"), text("avatarType"),
        textOrNull("instituteLogoUrl"), textOrNull("instituteLogoInitials"), textOrNull("instituteLogoBackgroundColor"),
        int("totalAccessCount"), int("androidAccessCount"), int("windowsAccessCount"), bool("webAccess"),
        int("remainingActivation"), watched, textOrNull("nextContentId"), textOrNull("nextContentType"),
        textOrNull("nextContentTitle"), textOrNull("nextContentOnlineStartAt"), textOrNull("nextContentOnlineEndAt"),
        boolOrNull("nextContentOnlineAdminMustJoinFirst"), boolOrNull("nextContentOnlineEnableWaitingRoom"),
        boolOrNull("nextContentOnlineEnableCloudRecording"), boolOrNull("nextContentOnlineAllowUserRecording"),
        intOrNull("nextContentDuration"),
    )
}
