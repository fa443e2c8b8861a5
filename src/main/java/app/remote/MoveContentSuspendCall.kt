/*
 * Wraps MoveContentCall in ApiCallHelper.safeApiCall with the holder's Gson, so the move returns a
 * UiEvent instead of the raw call result.
 */
package app.remote

import app.result.UiEvent

class MoveContentSuspendCall(
    private val repository: ApiHolder,
    private val token: String,
    private val courseId: String,
    private val contentIds: String
) {
    suspend operator fun invoke(): UiEvent =
        ApiCallHelper.safeApiCall(repository.gson) { MoveContentCall(repository, token, courseId, contentIds)() }
}
