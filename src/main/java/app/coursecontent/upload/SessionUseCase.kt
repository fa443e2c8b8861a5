package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.LoadRoomsPageCoroutine
import app.remote.RoomRemoteSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class SessionUseCase(private val repository: RoomRemoteSource) {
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
        return FlowProducer(
            LoadRoomsPageCoroutine(
                page = page,
                size = null,
                startDate = startDate,
                endDate = endDate,
                search = search,
                accessToken = accessToken,
                courseId = courseId,
                repository = repository
            )
        ).flowOn(Dispatchers.IO)
    }
}
