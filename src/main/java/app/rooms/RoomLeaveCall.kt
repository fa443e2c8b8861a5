package app.rooms

import app.remote.SessionDataSources
import app.remote.safeApiCall

/** Leaves the room (POST meet/rooms/{room}/leave) through the rooms' data sources; failures come back as a result. */
internal suspend fun syncCourseVideoList(ds: SessionDataSources, roomHashId: String) =
    safeApiCall(ds.gson) { ds.apiService.leaveRoom(roomHashId) }
