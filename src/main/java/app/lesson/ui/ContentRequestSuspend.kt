/*
 * Runs the join-online-content request on the IO dispatcher, maps the response with toJoinSession,
 * and wraps the outcome into an ApiResult through safeApiCall using the repository's Gson.
 */
package app.lesson.ui

import app.mapper.toJoinSession
import app.remote.safeApiCall
import app.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.model.JoinSessionResponse

suspend fun ContentRequestSuspend(
    viewModel: CourseViewModel,
    logHmac: String,
    accessToken: String,
): ApiResult<JoinSessionResponse> {
    val api = viewModel.repository.apiService
    return withContext(Dispatchers.IO) {
        safeApiCall(viewModel.repository.gson) { api.joinOnlineContent(logHmac, accessToken).toJoinSession() }
    }
}
