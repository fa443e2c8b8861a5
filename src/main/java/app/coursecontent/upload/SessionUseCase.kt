package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.LoadRoomsPageCoroutine
import app.remote.SessionDataSources
import app.model.RoomDetails
import app.remote.RoomDetailsLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SessionUseCase(private val repository: SessionDataSources) {
    fun fetchSessions(
        page: Int,
        courseId: String?,
        startDate: String?,
        endDate: String?,
        search: String?,
        accessToken: String?
    ): Flow<*> {
        // size is always null here, so the page size comes from LoadRoomsPageCoroutine; only page,
        // dates, search and token vary per call.
        return FlowProducer<Any?>(produce = {
            LoadRoomsPageCoroutine(this, repository,
                page = page,
                search = startDate,
                status = endDate,
                type = search,
                title = accessToken,
                createdAt = courseId
            )
        }).flowOn(Dispatchers.IO)
    }

    /** The data sources the room calls go through (the room settings screen saves through them). */
    val remoteSource: SessionDataSources get() = repository

    /** The room of [roomId] (GET meet/rooms/{room}); a missing room comes back with an empty hash id. */
    suspend fun getRoomById(roomId: String): RoomDetails = RoomDetailsLoader(repository, roomId)()
}
