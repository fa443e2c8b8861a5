/*
 * Suspending call that returns the session repository's room for roomId, untyped.
 */
package app.rooms.ui

class RoomFetchByIdJob(private val viewModel: RoomDetailsViewModel, private val roomId: String) : suspend () -> Any? {
    override suspend operator fun invoke(): Any? {
            return viewModel.sessionRepository.getRoomById(roomId)
    }
}
