/*
 * Loads one session of the current room through JsonRequestLoader on the IO dispatcher.
 */
package app.rooms.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.JsonRequestLoader

class RoomSessionFetchAction(
    private val viewModel: RoomListViewModel,
    private val sessionId: String
) {
    suspend fun run(): Any {
        // Throws NullPointerException if no room id is set.
        val roomId = viewModel.roomId!!
        // Both values are read on the caller's context before the switch, so only the load itself
        // runs on IO.
        val dataSources = viewModel.roomSource.dataSources
        return withContext(Dispatchers.IO) {
            JsonRequestLoader(
                dataSources,
                roomId,
                sessionId
            ).run()
        }
    }
}
