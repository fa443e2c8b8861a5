/*
 * Runs a FetchCall inside ApiCallHelper.safeApiCall with the repository's Gson and returns the
 * resulting UiEvent to the caller.
 */
package app.remote

import app.result.UiEvent

class FetchSuspendCall(
    private val repository: AuthApiServices,
    private val token: String,
    private val courseId: String
) {
    suspend operator fun invoke(): UiEvent =
        ApiCallHelper.safeApiCall(repository.gson) { FetchCall( repository, token, courseId )() }
}
