/*
 * Supplies Room with one UPDATE statement and its parameter binding for one of four entity tables,
 * picked once by the constructor's variant. createQuery returns the SQL text, and bind fills its
 * placeholders for each entity, so both methods must agree on variant and column order. Each
 * table's bind helper writes the SET columns from index 1 upward, then binds the row's key a
 * second time for the WHERE clause. Booleans are stored as 1 or 0, and nullable values as SQL
 * NULL.
 */
package app.upload.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import app.entity.CourseEntity
import app.entity.RoomEntity
import app.entity.RoomSessionEntity
import app.entity.UserEntity

// The variant selects the table: 0 courses, 1 rooms, 2 room sessions, anything else users.
internal class EntityUpdateBinder(private val variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Dispatches on the same variant that chose the SQL and casts the entity to that table's
     * class. An entity of any other class fails the cast with a ClassCastException before anything
     * is bound.
     */
    override fun bind(statement: SQLiteStatement, entity: Any) {
        when (this.variant) {
            0 -> bind_course(statement, entity = entity as CourseEntity)
            1 -> bind_room(statement, entity = entity as RoomEntity)
            2 -> bind_room_session(statement, entity = entity as RoomSessionEntity)
            else -> bind_user(statement, entity = entity as UserEntity)
        }
    }

    /**
     * Binds 32 placeholders: the 31 SET columns of the courses query in their listed order, then
     * hashId for the WHERE clause. Indexes are 1-based, so adding or removing a column means
     * renumbering every later index and editing the query text to match.
     */
    private fun bind_course(statement: SQLiteStatement, entity: CourseEntity) {
        statement.bindText(1, entity.hashId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.title)
        // Each nullable text column follows the same pattern: a null field binds SQL NULL,
        // otherwise its string. Copying the field into a local first lets the non-null smart cast
        // apply in the else branch.
        val _tmpDescription = entity.description
         if (_tmpDescription == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpDescription)
        }
        // A non-null Boolean becomes 1L for true and 0L for false, so the column holds an integer.
        val _tmpIsForumActive: kotlin.Long = (if (entity.isForumActive) 1L else 0L)
        val parameterValue = _tmpIsForumActive
        statement.bindLong(5, parameterValue)

        val _tmpInstituteTitle = entity.instituteTitle
         if (_tmpInstituteTitle == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpInstituteTitle)
        }
        statement.bindText(7, entity.role)
        statement.bindText(8, entity.status)
        val _tmpStartsAt = entity.startsAt
         if (_tmpStartsAt == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpStartsAt)
        }
        // The two device-activation flags and webAccess below are bound with the same 1/0 rule, at
        // indexes 10, 11 and 19.
        val _tmpCurrentDeviceActivated: kotlin.Long = (if (entity.currentDeviceActivated) 1L else 0L)
        val currentDeviceActivatedValue = _tmpCurrentDeviceActivated
        statement.bindLong(10, currentDeviceActivatedValue)
        val _tmpCanActivateCurrentDevice: kotlin.Long = (if (entity.canActivateCurrentDevice) 1L else 0L)
        val canActivateCurrentDeviceValue = _tmpCanActivateCurrentDevice
        statement.bindLong(11, canActivateCurrentDeviceValue)

        statement.bindText(12, entity.avatarType)
        val _tmpInstituteLogoUrl = entity.instituteLogoUrl
         if (_tmpInstituteLogoUrl == null) {
            statement.bindNull(13)
        } else {
            statement.bindText(13, _tmpInstituteLogoUrl)
        }
        val _tmpInstituteLogoInitials = entity.instituteLogoInitials
         if (_tmpInstituteLogoInitials == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpInstituteLogoInitials)
        }
        val _tmpInstituteLogoBackgroundColor = entity.instituteLogoBackgroundColor
         if (_tmpInstituteLogoBackgroundColor == null) {
            statement.bindNull(15)
        } else {
            statement.bindText(15, _tmpInstituteLogoBackgroundColor)
        }
        // The Int counts at indexes 16, 17, 18 and 20 are widened to Long for bindLong, so a count
        // of 7 is bound as 7L.
        statement.bindLong(16, entity.totalAccessCount.toLong())

        statement.bindLong(17, entity.androidAccessCount.toLong())

        statement.bindLong(18, entity.windowsAccessCount.toLong())

        val _tmpWebAccess: kotlin.Long = (if (entity.webAccess) 1L else 0L)
        val webAccessValue = _tmpWebAccess
        statement.bindLong(19, webAccessValue)

        statement.bindLong(20, entity.remainingActivation.toLong())

        val _tmpWatchedPercentage = entity.watchedPercentage
         if (_tmpWatchedPercentage == null) {
            statement.bindNull(21)
        } else {
            // The percentage is bound with bindFloat, so its fractional part is kept; a null
            // percentage still binds NULL.
            statement.bindFloat(21, _tmpWatchedPercentage)
        }
        val _tmpNextContentId = entity.nextContentId
         if (_tmpNextContentId == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _tmpNextContentId)
        }
        val _tmpNextContentType = entity.nextContentType
         if (_tmpNextContentType == null) {
            statement.bindNull(23)
        } else {
            statement.bindText(23, _tmpNextContentType)
        }
        val _tmpNextContentTitle = entity.nextContentTitle
         if (_tmpNextContentTitle == null) {
            statement.bindNull(24)
        } else {
            statement.bindText(24, _tmpNextContentTitle)
        }
        val _tmpNextContentOnlineStartAt = entity.nextContentOnlineStartAt
         if (_tmpNextContentOnlineStartAt == null) {
            statement.bindNull(25)
        } else {
            statement.bindText(25, _tmpNextContentOnlineStartAt)
        }
        val _tmpNextContentOnlineEndAt = entity.nextContentOnlineEndAt
         if (_tmpNextContentOnlineEndAt == null) {
            statement.bindNull(26)
        } else {
            statement.bindText(26, _tmpNextContentOnlineEndAt)
        }
        // A nullable Boolean takes two steps: first to an Int? that is null, 1 or 0, then to NULL
        // or a Long. For example, true becomes 1 and is bound as 1L, false is bound as 0L, and
        // null stays NULL, so the column can tell unknown apart from false. The next three blocks
        // repeat this for indexes 28 to 30.
        val _tmpNextContentOnlineAdminMustJoinFirst: kotlin.Int?
        val _tmp: kotlin.Boolean? = entity.nextContentOnlineAdminMustJoinFirst
         if (_tmp == null) {
            _tmpNextContentOnlineAdminMustJoinFirst = null
        } else {
            _tmpNextContentOnlineAdminMustJoinFirst = (if (_tmp) 1 else 0)
        }
        if (_tmpNextContentOnlineAdminMustJoinFirst == null) {
            statement.bindNull(27)
        } else {
            statement.bindLong(27, _tmpNextContentOnlineAdminMustJoinFirst.toLong())
        }

        val _tmpNextContentOnlineEnableWaitingRoom: kotlin.Int?
        val _tmpWaitingRoom: kotlin.Boolean? = entity.nextContentOnlineEnableWaitingRoom
         if (_tmpWaitingRoom == null) {
            _tmpNextContentOnlineEnableWaitingRoom = null
        } else {
            _tmpNextContentOnlineEnableWaitingRoom = (if (_tmpWaitingRoom) 1 else 0)
        }
        if (_tmpNextContentOnlineEnableWaitingRoom == null) {
            statement.bindNull(28)
        } else {
            statement.bindLong(28, _tmpNextContentOnlineEnableWaitingRoom.toLong())
        }

        val _tmpNextContentOnlineEnableCloudRecording: kotlin.Int?
        val _tmpCloudRecording: kotlin.Boolean? = entity.nextContentOnlineEnableCloudRecording
         if (_tmpCloudRecording == null) {
            _tmpNextContentOnlineEnableCloudRecording = null
        } else {
            _tmpNextContentOnlineEnableCloudRecording = (if (_tmpCloudRecording) 1 else 0)
        }
        if (_tmpNextContentOnlineEnableCloudRecording == null) {
            statement.bindNull(29)
        } else {
            statement.bindLong(29, _tmpNextContentOnlineEnableCloudRecording.toLong())
        }

        val _tmpNextContentOnlineAllowUserRecording: kotlin.Int?
        val _tmpUserRecording: kotlin.Boolean? = entity.nextContentOnlineAllowUserRecording
         if (_tmpUserRecording == null) {
            _tmpNextContentOnlineAllowUserRecording = null
        } else {
            _tmpNextContentOnlineAllowUserRecording = (if (_tmpUserRecording) 1 else 0)
        }
        if (_tmpNextContentOnlineAllowUserRecording == null) {
            statement.bindNull(30)
        } else {
            statement.bindLong(30, _tmpNextContentOnlineAllowUserRecording.toLong())
        }

        // The duration is a nullable number: null binds NULL, and any other value is widened to
        // Long.
        val _tmpNextContentDuration = entity.nextContentDuration
         if (_tmpNextContentDuration == null) {
            statement.bindNull(31)
        } else {
            statement.bindLong(31, _tmpNextContentDuration.toLong())
        }

        // Index 32 is the WHERE hashId. It is bound from the same field as index 1, so the row
        // keeps its key, and only the row whose stored hashId equals the entity's is changed. If
        // no row matches, nothing is updated.
        statement.bindText(32, entity.hashId)
    }

    /**
     * Binds the seven rooms SET columns, all non-null text, and then hashId again at index 8 for
     * the WHERE clause.
     */
    private fun bind_room(statement: SQLiteStatement, entity: RoomEntity) {
        statement.bindText(1, entity.hashId)
        statement.bindText(2, entity.userId)
        statement.bindText(3, entity.title)
        statement.bindText(4, entity.displayStatus)
        statement.bindText(5, entity.currentUserRole)
        statement.bindText(6, entity.createdAt)
        statement.bindText(7, entity.type)
        statement.bindText(8, entity.hashId)
    }

    /**
     * Fills 14 placeholders: the 13 SET columns of room_sessions, then the row key at index 14. Of
     * these, endedAt, durationMinutes and the four videoFile fields may be NULL.
     */
    private fun bind_room_session(statement: SQLiteStatement, entity: RoomSessionEntity) {
        statement.bindText(1, entity.uuId)
        statement.bindText(2, entity.roomHashId)
        statement.bindText(3, entity.status)
        statement.bindText(4, entity.startedAt)
        val _tmpEndedAt = entity.endedAt
         if (_tmpEndedAt == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpEndedAt)
        }
        val _tmpDurationMinutes = entity.durationMinutes
         if (_tmpDurationMinutes == null) {
            statement.bindNull(6)
        } else {
            statement.bindLong(6, _tmpDurationMinutes.toLong())
        }
        statement.bindLong(7, entity.participantsCount.toLong())

        statement.bindLong(8, entity.totalMinutes.toLong())

        statement.bindText(9, entity.createdAt)
        val _tmpVideoFileId = entity.videoFileId
         if (_tmpVideoFileId == null) {
            statement.bindNull(10)
        } else {
            statement.bindLong(10, _tmpVideoFileId.toLong())
        }
        val _tmpVideoFileName = entity.videoFileName
         if (_tmpVideoFileName == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpVideoFileName)
        }
        val _tmpVideoFileUrl = entity.videoFileUrl
         if (_tmpVideoFileUrl == null) {
            statement.bindNull(12)
        } else {
            statement.bindText(12, _tmpVideoFileUrl)
        }
        val _tmpVideoFileSize = entity.videoFileSize
         if (_tmpVideoFileSize == null) {
            statement.bindNull(13)
        } else {
            statement.bindLong(13, _tmpVideoFileSize.toLong())
        }
        // uuId, not hashId, is the key here, matching the WHERE clause of the room_sessions query.
        statement.bindText(14, entity.uuId)
    }

    /**
     * Fills 12 placeholders for users, with id both first and again at index 12 for the WHERE
     * clause. Only the three avatar detail fields, at indexes 9 to 11, may be NULL.
     */
    private fun bind_user(statement: SQLiteStatement, entity: UserEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.hashId)
        statement.bindText(3, entity.firstName)
        statement.bindText(4, entity.lastName)
        statement.bindText(5, entity.phoneCountryCode)
        statement.bindText(6, entity.phoneNumber)
        statement.bindText(7, entity.createdAt)
        statement.bindText(8, entity.avatarType)
        val _tmpAvatarUrl = entity.avatarUrl
         if (_tmpAvatarUrl == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpAvatarUrl)
        }
        val _tmpAvatarInitials = entity.avatarInitials
         if (_tmpAvatarInitials == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpAvatarInitials)
        }
        val _tmpAvatarBackgroundColor = entity.avatarBackgroundColor
         if (_tmpAvatarBackgroundColor == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpAvatarBackgroundColor)
        }
        statement.bindText(12, entity.id)
    }

    /**
     * Returns the SQL for the same variant as bind, and any value other than 0, 1 or 2 falls to
     * users, just as it does in bind. Each string's placeholder count (32, 8, 14 and 12) must
     * equal the last index its bind helper writes.
     */
    override fun createQuery(): String {
        return when(this.variant){
            // The SET list repeats the key column, but bind writes it with the same value used in
            // WHERE, so the key is rewritten unchanged.
            0 -> "UPDATE `courses` SET `hashId` = ?,`userId` = ?,`title` = ?,`description` = ?,`isForumActive` = ?,`instituteTitle` = ?,`role` = ?,`status` = ?,`startsAt` = ?,`currentDeviceActivated` = ?,`canActivateCurrentDevice` = ?,`avatarType` = ?,`instituteLogoUrl` = ?,`instituteLogoInitials` = ?,`instituteLogoBackgroundColor` = ?,`totalAccessCount` = ?,`androidAccessCount` = ?,`windowsAccessCount` = ?,`webAccess` = ?,`remainingActivation` = ?,`watchedPercentage` = ?,`nextContentId` = ?,`nextContentType` = ?,`nextContentTitle` = ?,`nextContentOnlineStartAt` = ?,`nextContentOnlineEndAt` = ?,`nextContentOnlineAdminMustJoinFirst` = ?,`nextContentOnlineEnableWaitingRoom` = ?,`nextContentOnlineEnableCloudRecording` = ?,`nextContentOnlineAllowUserRecording` = ?,`nextContentDuration` = ? WHERE `hashId` = ?"
            1 -> "UPDATE `rooms` SET `hashId` = ?,`userId` = ?,`title` = ?,`displayStatus` = ?,`currentUserRole` = ?,`createdAt` = ?,`type` = ? WHERE `hashId` = ?"
            2 -> "UPDATE `room_sessions` SET `uuId` = ?,`roomHashId` = ?,`status` = ?,`startedAt` = ?,`endedAt` = ?,`durationMinutes` = ?,`participantsCount` = ?,`totalMinutes` = ?,`createdAt` = ?,`videoFileId` = ?,`videoFileName` = ?,`videoFileUrl` = ?,`videoFileSize` = ? WHERE `uuId` = ?"
            else -> "UPDATE `users` SET `id` = ?,`hashId` = ?,`firstName` = ?,`lastName` = ?,`phoneCountryCode` = ?,`phoneNumber` = ?,`createdAt` = ?,`avatarType` = ?,`avatarUrl` = ?,`avatarInitials` = ?,`avatarBackgroundColor` = ? WHERE `id` = ?"
        }
    }
}
