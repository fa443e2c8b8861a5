/*
 * Coroutine body that sets the role state to loading unless it already holds a success, then
 * builds a use-case flow from a RoomStateRequest for the room and collects it into a
 * RoomStateViewCollector of kind 20.
 */
package app.rooms.ui

import app.base.LoadingState
import app.base.SuccessState
import app.flow.ClickAction
import app.rooms.ui.RoomStateViewCollector as ViewStateCollector
import kotlinx.coroutines.CoroutineScope

class RoomStateObserveJob(private val viewModel: RoomDetailsViewModel, private val roomId: String) : suspend (CoroutineScope) -> Unit {
    /** The form a launch block takes; [continuation] is unused. */
    constructor(viewModel: RoomDetailsViewModel, roomId: String, continuation: Any?) : this(viewModel, roomId)

    override suspend operator fun invoke(scope: CoroutineScope) {
            val stateFlow = viewModel.roleState
            val currentState = stateFlow.value
            // Data already on screen stays; otherwise show loading
            if (currentState !is SuccessState<*>) {
                stateFlow.value = LoadingState
            }
            // Loading is set before this flow is built, so it shows before any result arrives.
            val useCaseFlow = viewModel.buildUseCaseFlow(RoomStateRequest(viewModel, roomId))
            useCaseFlow.collect(ViewStateCollector(20, viewModel))
    }
}
