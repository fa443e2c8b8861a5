/*
 * Runs the session join call on the IO dispatcher for the given session id. The caller suspends
 * until the call returns its result.
 */
package app.rooms.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remote.JoinSessionCall2

class SessionLoadTask(
    private val viewModel: SessionFilterViewModel,
    private val sessionId: String
) {
    suspend fun run() = withContext(Dispatchers.IO) {
        JoinSessionCall2(
            viewModel.sessionRepository.repository,
            sessionId
        ).run()
    }
}
