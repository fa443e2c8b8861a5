package app.rooms
import app.base.LoadingState


class RoomHashCollector(private val repository: RoomsViewModel, private val roomHashId: String) {
    suspend fun run() {
        // Marked loading before collection so the state shows progress while the flow runs.
        repository.createState.value = LoadingState

        repository.buildUseCaseFlow(FetchRoomsThunk(repository, roomHashId, false)).collect(
            RoomStateCollector(repository, 0)
        )
    }
}
