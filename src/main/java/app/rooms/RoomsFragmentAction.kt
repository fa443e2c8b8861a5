/*
 * Runs as a no-argument function. It reads the room's hashId once, launches the chosen job in
 * viewModelScope and lets onResult decide between an error snackbar event and a reload.
 */
package app.rooms

import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.model.ApiError
import app.model.Room
import app.result.ErrorResult
import app.result.ShowErrorSnack
import kotlinx.coroutines.launch
import net.ralterex.medad.rooms.RoomsHomeFragment

/**
 * Mode 0 deletes the room (HashFetchJob), any other mode leaves it (RoomDataLoader); a failure
 * shows its message, a success reloads the rooms.
 */
class RoomsFragmentAction(
    private val fragment: RoomsHomeFragment,
    private val room: Room,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val roomHashId = room.hashId
        when (mode) {
            // invoke returns right after launching, and the result is handled later inside the
            // coroutine.
            0 -> viewModel.viewModelScope.launch {
                onResult(viewModel, HashFetchJob(viewModel, roomHashId).run())
            }
            else -> viewModel.viewModelScope.launch {
                onResult(viewModel, RoomDataLoader(viewModel, roomHashId).run())
            }
        }
    }

    /**
     * Only an ErrorResult counts as failure. Any other result, including null, triggers loadRooms.
     */
    private fun onResult(viewModel: RoomsViewModel, result: Any?) {
        if (result is ErrorResult<*>) {
            viewModel.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(result.error as ApiError)))
        } else {
            viewModel.loadRooms()
        }
    }
}
