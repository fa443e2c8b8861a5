/*
 * Binds cached entities into Room INSERT statements for four tables. Each instance serves one
 * table, chosen by variant. createQuery returns that table's column list, columnValues turns an
 * entity into values in the same column order, and bind writes those values into the statement's
 * positional placeholders. The column order of each query and of its value list must match
 * exactly, because binding is by position only.
 */
package app.persistence

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.CourseEntity
import app.entity.RoomEntity
import app.entity.RoomSessionEntity
import app.entity.UserEntity

/**
 * The insert half of the upsert adapters of the cached tables: variant 7 courses, 8 rooms,
 * 9 room_sessions, 10 users. A plain INSERT, so an existing key fails it and the upsert updates.
 */
class EntityInsertBinder(private val variant: Int) : EntityInsertAdapter<Any>() {

    /**
     * Any variant other than 7, 8 or 9 gets the users statement, so an unexpected number targets
     * the users table without an error.
     */
    override fun createQuery(): String = when (variant) {
        7 -> "INSERT INTO `courses` (`hashId`,`userId`,`title`,`description`,`isForumActive`,`instituteTitle`,`role`,`status`,`startsAt`,`currentDeviceActivated`,`canActivateCurrentDevice`,`avatarType`,`instituteLogoUrl`,`instituteLogoInitials`,`instituteLogoBackgroundColor`,`totalAccessCount`,`androidAccessCount`,`windowsAccessCount`,`webAccess`,`remainingActivation`,`watchedPercentage`,`nextContentId`,`nextContentType`,`nextContentTitle`,`nextContentOnlineStartAt`,`nextContentOnlineEndAt`,`nextContentOnlineAdminMustJoinFirst`,`nextContentOnlineEnableWaitingRoom`,`nextContentOnlineEnableCloudRecording`,`nextContentOnlineAllowUserRecording`,`nextContentDuration`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        8 -> "INSERT INTO `rooms` (`hashId`,`userId`,`title`,`displayStatus`,`currentUserRole`,`createdAt`,`type`) VALUES (?,?,?,?,?,?,?)"
        9 -> "INSERT INTO `room_sessions` (`uuId`,`roomHashId`,`status`,`startedAt`,`endedAt`,`durationMinutes`,`participantsCount`,`totalMinutes`,`createdAt`,`videoFileId`,`videoFileName`,`videoFileUrl`,`videoFileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> "INSERT INTO `users` (`id`,`hashId`,`firstName`,`lastName`,`phoneCountryCode`,`phoneNumber`,`createdAt`,`avatarType`,`avatarUrl`,`avatarInitials`,`avatarBackgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
    }

    /**
     * SQLite placeholder positions start at 1, hence i + 1. For example, a RoomEntity's hashId
     * binds to position 1 and its type to position 7.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        columnValues(entity).forEachIndexed { i, value ->
            val index = i + 1
            // Null binds as NULL, a Boolean is stored as 1 or 0, an Int widens to a Long and a
            // Float to a Double; any other type is stored as its toString text.
            when (value) {
                null -> statement.bindNull(index)
                is String -> statement.bindText(index, value)
                is Boolean -> statement.bindLong(index, if (value) 1L else 0L)
                is Int -> statement.bindLong(index, value.toLong())
                is Long -> statement.bindLong(index, value)
                is Float -> statement.bindDouble(index, value.toDouble())
                else -> statement.bindText(index, value.toString())
            }
        }
    }

    /**
     * The value list follows the entity's class, not variant, so the caller must pair each variant
     * with its own entity type. The lists hold 31, 7, 13 and 11 values, matching the placeholders
     * of the four statements.
     */
    private fun columnValues(entity: Any): List<Any?> = when (entity) {
        is CourseEntity -> with(entity) {
            // The same 31 columns, in the same order, as the courses statement.
            listOf(hashId, userId, title, description, isForumActive, instituteTitle, role, status, startsAt,
                currentDeviceActivated, canActivateCurrentDevice, avatarType, instituteLogoUrl, instituteLogoInitials,
                instituteLogoBackgroundColor, totalAccessCount, androidAccessCount, windowsAccessCount, webAccess,
                remainingActivation, watchedPercentage, nextContentId, nextContentType, nextContentTitle,
                nextContentOnlineStartAt, nextContentOnlineEndAt, nextContentOnlineAdminMustJoinFirst,
                nextContentOnlineEnableWaitingRoom, nextContentOnlineEnableCloudRecording,
                nextContentOnlineAllowUserRecording, nextContentDuration)
        }
        is RoomEntity -> with(entity) { listOf(hashId, userId, title, displayStatus, currentUserRole, createdAt, type) }
        is RoomSessionEntity -> with(entity) {
            // Thirteen values, in the order of the room_sessions statement.
            listOf(uuId, roomHashId, status, startedAt, endedAt, durationMinutes, participantsCount, totalMinutes,
                createdAt, videoFileId, videoFileName, videoFileUrl, videoFileSize)
        }
        is UserEntity -> with(entity) {
            listOf(id, hashId, firstName, lastName, phoneCountryCode, phoneNumber, createdAt, avatarType, avatarUrl,
                avatarInitials, avatarBackgroundColor)
        }
        else -> throw IllegalArgumentException("No table for ${entity.javaClass.name}")
    }
}
