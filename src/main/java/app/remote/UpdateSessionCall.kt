/*
 * Updates a session by running ContentMetaUpdateCall through ApiCallHelper.execute and returning
 * its ApiResult<Unit>. The call gets the session id, content id, title, enabled flag and optional
 * participant limit.
 */
package app.remote

import app.remote.ApiCallHelper
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope

class UpdateSessionCall(
    private val source: ApiHolder,
    private val sessionId: String,
    private val contentId: String,
    private val title: String,
    private val isEnabled: Boolean,
    private val maxParticipants: Int?
) : suspend (CoroutineScope) -> ApiResult<Unit> {

    override suspend fun invoke(scope: CoroutineScope): ApiResult<Unit> {
        // Only a reference to the call's invoke is passed, so execute runs it itself.
        return ApiCallHelper.execute(
            source.gson, ContentMetaUpdateCall(
                source,
                sessionId,
                contentId,
                title,
                isEnabled,
                maxParticipants
            )::invoke
        )
    }
}
