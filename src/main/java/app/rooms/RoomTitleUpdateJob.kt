package app.rooms

import app.flow.TwoArgsAction

class RoomTitleUpdateJob(
    private val repository: RoomsViewModel,
    private val roomHashId: String,
    private val roomTitle: String
) {
    suspend fun run() {
        // This job sets deleteState, not a title state, to loading before the flow starts.
        repository.deleteState.value = LoadingState.LOADING

        repository.buildUseCaseFlow(TwoArgsAction(repository, roomHashId, roomTitle, 9))
            .collect(RoomStateCollector(repository, 1))
    }
}
