/*
 * Maps room data into app models: a join-session reply, room details with settings, stored session
 * rows with their video file, and stored room rows for lists. Missing network values become zero,
 * false or empty text. The object forwards to the extension functions and also builds RoomDetails
 * from positional values.
 */
package app.mapper

import app.entity.RoomEntity
import app.entity.RoomSessionEntity
import app.model.JoinSessionResponse
import app.model.MediaType
import app.model.ParticipantRole
import app.model.Room
import app.model.RoomDetails
import app.model.RoomSession
import app.model.RoomSettings
import app.model.RoomStatus
import app.model.RoomType
import app.model.VideoFile
import net.ralterex.medad.data.source.remote.model.JoinSessionDto
import net.ralterex.medad.data.source.remote.model.RoomDetailsDto

fun JoinSessionDto.toJoinSession(): JoinSessionResponse {
    // Unlike the room settings flags, a missing watermark flag here defaults to on. A missing join
    // url becomes empty text, while the watermark text may stay null.
    return JoinSessionResponse(
        joinUrl = this.data.joinUrl ?: "",
        watermarkText = this.data.waterMarkText,
        enableWatermark = this.data.enableWatermark ?: true
    )
}

fun RoomDetailsDto.toRoom(): RoomDetails {
        // With no settings object, only the first constructor argument is given, as 16, and the
        // rest take RoomSettings' own defaults. When settings are present, each missing field
        // falls to zero, false or empty text.
        val settings = settings?.let { s ->
            RoomSettings(
                capacity = s.capacity ?: 0,
                sessionTimeLimit = s.sessionTimeLimit ?: 0,
                allowGuests = s.allowGuests ?: false,
                guestLimit = s.guestLimit ?: 0,
                guestPassword = s.guestPassword.orEmpty(), // Use .orEmpty() for Strings
                adminMustJoinFirst = s.adminMustJoinFirst ?: false,
                enableWaitingRoom = s.enableWaitingRoom ?: false,
                enableCloudRecording = s.enableCloudRecording ?: false,
                allowUserRecording = s.allowUserRecording ?: false,
                enableWatermark = s.enableWatermark ?: false
            )
        } ?: RoomSettings(16)
    // Room type matching is exact: only "scheduled" and "permanent" map, and any other value or
    // null gives UNKNOWN. The raw status text is kept beside the parsed display status.
    return RoomDetails(
        hashId = hashId.orEmpty(),
        title = title.orEmpty(),
        type = when(type){
            "scheduled" -> RoomType.SCHEDULED
            "permanent" -> RoomType.PERMANENT
            else -> RoomType.UNKNOWN
        },
        status = status.orEmpty(),
        displayStatus = RoomStatus.parse(displayStatus),
        settings = settings,
        usersCount = usersCount ?: 0,
        guestsCount = guestsCount ?: 0,
        sessionsCount = sessionsCount ?: 0,
        totalSessionsDuration = totalSessionsDuration ?: 0,
        totalUsersDuration = totalUsersDuration ?: 0,
        createdAt = createdAt.orEmpty(),
    )
}

/**
 * isCached comes from the caller, not from the row, so the caller decides how the session is
 * marked.
 */
fun RoomSessionEntity.toMediaItem(isCached: Boolean): RoomSession {
    // A video file is built only when a url is stored; a missing id or size becomes 0 and a
    // missing name becomes "Unknown Video".
    return RoomSession(
        uuId = uuId,
        status = MediaType.parse(status),
        startedAt = startedAt,
        endedAt = endedAt,
        durationMinutes = durationMinutes,
        participantsCount = participantsCount,
        totalMinutes = totalMinutes,
        videoFile = videoFileUrl?.let { url ->
            VideoFile(
                id = videoFileId ?: 0,
                name = videoFileName ?: "Unknown Video",
                url = url,
                size = videoFileSize ?: 0
            )
        },
        createdAt = createdAt,
        isCached = isCached
    )
}

/** The room mappers under the names their callers use. */
object RoomMappers {
    fun toJoinSession(dto: JoinSessionDto): JoinSessionResponse = dto.toJoinSession()
    fun toRoom(dto: RoomDetailsDto): RoomDetails = dto.toRoom()
    fun toMediaItem(entity: RoomSessionEntity, isCached: Boolean): RoomSession = entity.toMediaItem(isCached)

    /**
     * A RoomDetails from its values in constructor order, under the labels RoomDetailsLoader's
     * fallback gives them: id, name, type, description (the status text), status (the display
     * status), settings, then the users, guests and sessions counts, the two durations and the
     * creation date.
     */
    fun roomDetails(
        id: String, name: String, type: RoomType, description: String, status: RoomStatus, settings: RoomSettings,
        chatCount: Int, participantCount: Int, departmentCount: Int, filesCount: Int, messagesCount: Int, updatedAt: String,
    ): RoomDetails = RoomDetails(
        id, name, type, description, status, settings,
        chatCount, participantCount, departmentCount, filesCount, messagesCount, updatedAt
    )
}

/** A cached room row as a list item; [isCached] marks rows read back from the store. */
fun RoomEntity.toRoomSummary(isCached: Boolean): Room = Room(
    hashId = hashId,
    title = title,
    status = RoomStatus.parse(displayStatus),
    currentUserRole = ParticipantRole.fromValue(currentUserRole),
    createdAt = createdAt,
    isCached = isCached
)
