/*
 * Handles each result of a further-page request. On success the data is appended to the matching
 * list and its page number and end flag are updated. On error a snack is shown unless the error is
 * unauthorized. In both cases the list's loading flag is cleared afterwards. Any kind other than 0
 * is treated as the message list.
 */
package app.viewmodel

import app.base.SuccessState
import app.core.BaseViewModel
import app.model.AiConversation
import app.model.AiConversationListResponse
import app.model.AiMessageListResponse
import app.model.MessageRole
import app.model.Unauthorized
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a further page ([page]) of the AI assistant's lists into [owner]: kind 0 the conversation
 * history (CounterCoroutine), kind 1 the open conversation's messages (VersionCoroutine). A page is
 * appended to what is shown; the end flag is computed against the new page; the loading flag is
 * cleared after success and error alike, so a failed page can be asked for again.
 */
class PageCollector(
    private val owner: AssistantViewModel,
    private val page: Int,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (value) {
            is SuccessResult<*> -> when (kind) {
                0 -> {
                    val response = value.data as AiConversationListResponse
                    owner.pageIndex = page
                    // Page 3 of 3 sets the end flag, and so does a page past the total or a total
                    // of 0.
                    owner.conversationsEndReached = page >= response.totalPages
                    // When no success state is shown, the new page becomes the whole list.
                    val shown = (owner.conversationsState.value as? SuccessState<*>)?.data as? List<AiConversation> ?: emptyList()
                    // A conversation that moved up between the requests is not listed twice.
                    val ids = shown.mapTo(HashSet()) { it.id }
                    // Only the new page is filtered against the ids already shown, so existing
                    // rows keep their order and the new ones follow them.
                    owner.conversationsState.value = SuccessState(shown + response.conversations.filter { it.id !in ids })
                }
                else -> {
                    val response = value.data as AiMessageListResponse
                    owner.itemIndex = page
                    owner.messagesEndReached = page >= response.totalPages
                    val more = response.messages.map {
                        // Loaded messages are neither typing nor failed, and the id becomes the
                        // string key the adapter diffs on through toString.
                        ChatMessageUiModel(it.id.toString(), it.content, it.role == MessageRole.USER, false, false)
                    }
                    // The new page goes after the messages already shown, in the order the
                    // response lists them.
                    owner.messages.value = owner.messages.value + more
                }
            }
            is ErrorResult<*> -> {
                // Unauthorized errors show no snack (the session ends instead).
                if (value.error !is Unauthorized) {
                    owner.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(value.error as app.model.ApiError)))
                }
            }
            else -> throw NoWhenBranchMatchedException()
        }
        // Reached after success and after ordinary errors; an unexpected value throws before this
        // line and leaves the flag set.
        if (kind == 0) owner.pagesLoading.value = false else owner.itemsLoading.value = false
    }
}
