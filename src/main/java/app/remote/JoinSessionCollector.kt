/*
 * Emits one join result into a flow. Each invoke builds a JoinSessionRequestCall from the session
 * id, user id and host flag, runs it through ApiCallHelper.execute and emits the ApiResult it
 * returns.
 */
package app.remote

import app.result.ApiResult
import app.model.JoinSessionResponse
import app.remote.ApiCallHelper
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class JoinSessionCollector(
    private val repository: RemoteServices,
    private val sessionId: String,
    private val userId: String,
    private val isHost: Boolean
) : suspend (FlowCollector<ApiResult<JoinSessionResponse>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<JoinSessionResponse>>) {
        collector.emit(
            ApiCallHelper.execute(repository.gson) { JoinSessionRequestCall(repository, sessionId, userId, isHost)() }
        )
    }
}
