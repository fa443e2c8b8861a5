/*
 * Sends a join request for a session to joinSessionByHash. The request carries the user id and
 * whether the user joins as host, and the response is converted with toJoinSession.
 */
package app.remote

import app.mapper.toJoinSession
import app.model.JoinSessionResponse
import net.ralterex.medad.data.source.remote.model.JoinSessionRequest

class JoinSessionRequestCall(
    private val repository: RemoteServices,
    private val sessionId: String,
    private val userId: String,
    private val isHost: Boolean
) : suspend () -> JoinSessionResponse {

    override suspend fun invoke(): JoinSessionResponse {
        return repository.apiService.joinSessionByHash(
            sessionId,
            JoinSessionRequest(userId, isHost)
        ).toJoinSession()
    }
}
