package app.rooms

import app.model.RoomSummary
import net.ralterex.medad.rooms.RoomsHomeFragment

/**
 * Mode 0 runs the hash fetch job with the room data loader. Any other mode sends the room hash
 * request with its result handler.
 */
class RoomsFragmentAction(
    private val fragment: RoomsHomeFragment,
    private val room: RoomSummary,
    private val mode: Int
) : Function0<Unit> {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val roomHashId = room.hashId
        // Both paths key the request on the room's hash id alone.
        when (mode) {
            0 -> viewModel.launchRequest(
                null,
                HashFetchJob(viewModel, roomHashId, null),
                RoomDataLoader(viewModel, null)
            )
            else -> viewModel.launchRequest(
                null,
                RoomHashRequest(viewModel, roomHashId, null),
                RoomRequestResultHandler(viewModel, null)
            )
        }
    }
}
