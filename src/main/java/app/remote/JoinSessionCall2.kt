/*
 * Joins a session by id by running JoinSessionCall inside ApiCallHelper.execute and then reshaping
 * the result. A success has its data converted with toJoinSession. An error is rebuilt with the
 * same error and null as its second argument.
 */
package app.remote

import app.result.ApiResult
import app.mapper.toJoinSession
import app.model.JoinSessionResponse
import app.remote.ApiCallHelper
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope

class JoinSessionCall2(
    private val repository: RemoteServices,
    private val sessionId: String
) : suspend (CoroutineScope) -> ApiResult<JoinSessionResponse> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<JoinSessionResponse> {
        return ApiCallHelper.execute(repository.gson) { JoinSessionCall(repository, sessionId)() }
            .let { result ->
                when (result) {
                    is SuccessResult -> SuccessResult(result.data.toJoinSession())
                    is ErrorResult -> ErrorResult(result.error, null)
                }
            }
    }
}
