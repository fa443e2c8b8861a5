/*
 * Sets usersState to Loading, then runs use case 7 and collects its results with StateCollector
 * mode 1.
 */
package app.rooms.ui

import app.base.LoadingState
import usecases.ViewModelUseCase

class ViewModelRefreshTask(private val viewModel: RoomUsersViewModel) {
    suspend fun run() {
        viewModel.usersState.value = LoadingState
        viewModel.buildUseCaseFlow(
            ViewModelUseCase(7, viewModel)
        ).collect(StateCollector(viewModel, 1))
    }
}
