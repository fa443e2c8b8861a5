/*
 * Passes a room update request to the API service and returns what updateRoom returns.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.UpdateRoomRequest

suspend fun SessionDataSources.updateRoomSuspend(
    roomId: String,
    request: UpdateRoomRequest
) = apiService.updateRoom(roomId, request)
