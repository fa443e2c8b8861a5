/*
 * Joins an online session through the API service and converts a successful reply into a
 * JoinSessionResponse.
 */
package app.remote

import app.result.ApiResult
import app.mapper.RoomMappers
import app.model.JoinSessionResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

suspend fun RemoteServices.joinSessionSuspend(
    sessionId: String,
    sessionCode: String,
): ApiResult<JoinSessionResponse> {
    val result = safeApiCall(gson) {
        this.apiService.joinOnlineContent(sessionId, sessionCode)
    }
    // Only success data goes through RoomMappers. An error keeps its error value and gets null as
    // its second field.
    return when (result) {
        is SuccessResult -> {
            val mapped = RoomMappers.toJoinSession(result.data)
            SuccessResult(mapped)
        }
        is ErrorResult -> ErrorResult(result.error, null)
    }
}
