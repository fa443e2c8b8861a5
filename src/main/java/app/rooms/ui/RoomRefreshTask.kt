/*
 * Sets roomState to Loading, then runs the room refresh use case for the given room id and session
 * token. StateCollector mode 0 handles the results.
 */
package app.rooms.ui

import app.base.LoadingState
import flow.RoomRefreshUseCase

class RoomRefreshTask(
    private val viewModel: RoomUsersViewModel,
    private val roomId: String?,
    private val sessionToken: String
) {
    suspend fun run() {
        viewModel.roomState.value = LoadingState
        viewModel.buildUseCaseFlow(
            RoomRefreshUseCase(
                viewModel,
                roomId,
                sessionToken,
                10
            )
        ).collect(StateCollector(viewModel, 0))
    }
}
