package app.remote

import app.model.Contentable
import app.result.ApiResult
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * The producer of one POST ai/chat stream (for FlowProducer): [prompt] in the conversation
 * [conversationId] (null starts a new one), about the lesson content [contentId] when there is one.
 * The last argument is the first commit's unused continuation slot.
 */
fun AiChatStreamFlow(
    prompt: String,
    conversationId: String?,
    contentId: String?,
    services: RemoteServices,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
): suspend FlowCollector<ApiResult<Contentable>>.() -> Unit = {
    aiChatStreamFlow(prompt, conversationId, contentId, services)
}

/**
 * The producer of one page of the conversation history (GET ai/conversations, for FlowProducer).
 * The last argument is the first commit's unused continuation slot.
 */
fun ConversationPageLoader(
    services: RemoteServices,
    page: Int,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
): suspend FlowCollector<UiEvent>.() -> Unit = {
    ConversationPageLoader(services, page)(this)
}
