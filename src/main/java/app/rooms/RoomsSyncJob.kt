/*
 * Collects FetchRoomsThunk results for a room into a RoomStateCollector tagged 0, passing notify
 * through.
 */
package app.rooms

class RoomsSyncJob(
    private val repository: RoomsViewModel,
    private val roomHashId: String,
    private val notify: Boolean
) {
    suspend fun run() {
        repository.buildUseCaseFlow(FetchRoomsThunk(repository, roomHashId, notify))
            .collect(RoomStateCollector(repository, 0))
    }
}
