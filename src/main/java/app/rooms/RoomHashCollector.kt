package app.rooms

import app.flow.ClickAction
import app.flow.SuspendingCollector

class RoomHashCollector(private val repository: RoomsViewModel, private val roomHashId: String) {
    suspend fun run() {
        // Marked loading before collection so the state shows progress while the flow runs.
        repository.createState.value = LoadingState.LOADING

        repository.buildUseCaseFlow(ClickAction(18, repository, roomHashId)).collect(
            SuspendingCollector(14, repository, roomHashId)
        )
    }
}
