package app.rooms

import app.remote.SyncCourseVideoList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomDataLoader(private val repository: RoomsViewModel, private val roomHashId: String) {
    /**
     * Runs the sync on the IO dispatcher so the caller's thread is not blocked.
     */
    suspend fun run() = withContext(
        Dispatchers.IO,
        SyncCourseVideoList(repository.errorHandler.sessionDataSources, roomHashId)
    )
}
