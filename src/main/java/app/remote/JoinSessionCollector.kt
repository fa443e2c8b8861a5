package app.remote

import app.model.JoinSessionResponse
import app.network.ApiCallHelper
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits a single UiEvent for the join request, so each collection of the flow triggers a fresh
 * network call.
 */
class JoinSessionCollector(
    private val repository: SessionRepository,
    private val sessionId: String,
    private val userId: String,
    private val isHost: Boolean
) : suspend (FlowCollector<UiEvent<JoinSessionResponse>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiEvent<JoinSessionResponse>>) {
        collector.emit(
            ApiCallHelper.execute(
                repository.gson,
                JoinSessionRequestCall(repository, sessionId, userId, isHost)
            )
        )
    }
}
