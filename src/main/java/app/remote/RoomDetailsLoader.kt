/*
 * Loads a room's details by id and maps the response data with RoomMappers.toRoom.
 */
package app.remote

import app.mapper.RoomMappers
import app.model.RoomDetails
import app.model.RoomSettings
import app.model.RoomStatus
import app.model.RoomType

class RoomDetailsLoader(
    private val roomRepository: SessionDataSources,
    private val roomId: String) {

    suspend operator fun invoke(): RoomDetails {
        // Falls back to an empty, inactive room when the response has no data
        return roomRepository.apiService.getRoomDetails(roomId).data?.let {
            RoomMappers.toRoom(it)
        } ?: RoomMappers.roomDetails(
            id = "",
            name = "",
            type = RoomType.UNKNOWN,
            description = "",
            status = RoomStatus.INACTIVE,
            settings = RoomSettings(0),
            chatCount = 0,
            participantCount = 0,
            departmentCount = 0,
            filesCount = 0,
            messagesCount = 0,
            updatedAt = ""
        )
    }
}
