package app.remote

import app.model.OnlineSessionResponse
import app.network.ApiCallHelper
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps ContentMetaUpdateCall in ApiCallHelper so the update returns a UiEvent instead of
 * throwing.
 */
class UpdateSessionCall(
    private val source: OnlineContentSource,
    private val sessionId: String,
    private val contentId: String,
    private val title: String,
    private val isEnabled: Boolean,
    private val maxParticipants: Int?
) : suspend (CoroutineScope) -> UiEvent<OnlineSessionResponse> {

    override suspend fun invoke(scope: CoroutineScope): UiEvent<OnlineSessionResponse> {
        return ApiCallHelper.execute(
            source.gson, ContentMetaUpdateCall(
                source,
                sessionId,
                contentId,
                title,
                isEnabled,
                maxParticipants
            )
        )
    }
}
