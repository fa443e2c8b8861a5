/*
 * Syncs a room's course video list on the IO dispatcher.
 */
package app.rooms

import app.remote.syncCourseVideoList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RoomDataLoader(private val repository: RoomsViewModel, private val roomHashId: String) {
    /**
     * Dispatchers.IO keeps the sync off the caller's dispatcher until it returns.
     */
    suspend fun run() = withContext(Dispatchers.IO) {
        syncCourseVideoList(repository.errorHandler.sessionDataSources, roomHashId)
    }
}
