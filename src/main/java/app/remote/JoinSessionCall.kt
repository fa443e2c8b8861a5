/*
 * Joins a session by its hash, sending a JoinSessionRequest built with null.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.JoinSessionRequest

class JoinSessionCall(private val repository: RemoteServices, private val sessionId: String) {
    suspend operator fun invoke() = repository.apiService.joinSessionByHash(sessionId, JoinSessionRequest(null))
}
