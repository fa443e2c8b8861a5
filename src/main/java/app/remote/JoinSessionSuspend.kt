package app.remote

import app.mapper.RoomMappers
import app.model.JoinSessionResponse
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent

/**
 * Wraps the join call so callers get a UiEvent of the mapped response rather than the raw network
 * model.
 */
suspend fun ApiServices.joinSessionSuspend(
    sessionId: String,
    sessionCode: String,
): UiEvent<JoinSessionResponse> {
    val result = safeApiCall(gson) {
        this.apiService.joinSession(sessionId, sessionCode)
    }
    return when (result) {
        is SuccessResult -> {
            // Mapping runs only on success; an error is rebuilt with null as its second argument,
            // so the result takes the mapped type.
            val mapped = RoomMappers.toJoinSession(result.data)
            SuccessResult(mapped)
        }
        is ErrorResult -> ErrorResult(result.error, null)
    }
}
