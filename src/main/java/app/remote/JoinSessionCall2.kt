package app.remote

import app.mapper.toJoinSession
import app.model.JoinSessionResponse
import app.network.ApiCallHelper
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Runs JoinSessionCall through ApiCallHelper and maps a successful payload with toJoinSession.
 */
class JoinSessionCall2(
    private val repository: SessionRepository,
    private val sessionId: String
) : suspend (CoroutineScope) -> UiEvent<JoinSessionResponse> {

    override suspend fun invoke(scope: CoroutineScope): UiEvent<JoinSessionResponse> {
        return ApiCallHelper.execute(repository.gson, JoinSessionCall(repository, sessionId))
            .let { result ->
                when (result) {
                    is SuccessResult -> SuccessResult(result.data.toJoinSession())
                    is ErrorResult -> ErrorResult(result.error, null)
                }
            }
    }
}
