/*
 * Loads a room's files by hash id and title, and passes each emission to a RoomStateCollector
 * tagged 1.
 */
package app.rooms
import app.base.LoadingState


class RoomTitleUpdateJob(
    private val repository: RoomsViewModel,
    private val roomHashId: String,
    private val roomTitle: String
) {
    suspend fun run() {
        // This is set before collection starts.
        repository.deleteState.value = LoadingState

        repository.buildUseCaseFlow { repository.syncMapper.getRoomFiles(roomHashId, roomTitle, true) }
            .collect(RoomStateCollector(repository, 1))
    }
}
