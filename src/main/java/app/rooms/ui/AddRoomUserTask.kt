/*
 * Holds one add-user request as a suspend block that a coroutine launch can run directly.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import room.RoomUsersViewModel

/** Adds the user [name] with [role] to the room of the users screen's view model. */
class AddRoomUserTask(
    private val viewModel: RoomUsersViewModel,
    private val name: String,
    private val role: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope argument is never read; the view model handles the rest.
        viewModel.addRoomUser(name, role)
    }
}
