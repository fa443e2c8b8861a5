/*
 * Applies one streamed chat result to the view model. A text piece grows the reply message,
 * metadata sets the conversation id and title, the end marker clears the generating flag, and an
 * error marks the reply as failed. The message list is changed by copying it and replacing only
 * the entry whose id is replyId.
 */
package app.viewmodel

import app.core.BaseViewModel
import app.model.ApiError
import app.model.ContentDelta
import app.model.Metadata
import app.model.StreamEnd
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import kotlinx.coroutines.flow.update

/**
 * Kind 15 of app.flow.SuspendingCollector: one result of the POST ai/chat stream (aiChatStreamFlow),
 * written into the reply placeholder [replyId] of [owner]'s chat.
 */
internal object AssistantReplyCollector {

    fun emit(owner: AssistantViewModel, replyId: String, value: Any?) {
        when (value) {
            is SuccessResult<*> -> when (val event = value.data) {
                // Each piece of text is added to the reply, which stops showing as typing.
                is ContentDelta -> owner.messages.update { list ->
                    list.map { if (it.id == replyId) it.copy(text = it.text + event.delta, isTyping = false) else it }
                }
                // The server names the conversation the reply belongs to (a new one for the first
                // prompt): later prompts continue it, and a new conversation takes its title.
                is Metadata -> {
                    // An empty id is ignored, so a later event cannot clear the open conversation.
                    if (event.conversationId.isNotEmpty()) owner.sessionKey.value = event.conversationId
                    // A title that is already set, whether by openConversation or by an earlier
                    // event, is kept.
                    if (owner.title.value.isNullOrEmpty() && event.title.isNotEmpty()) owner.title.value = event.title
                }
                is StreamEnd -> owner.isGeneratingState.value = false
                // Debug lines (Status) are not shown.
                else -> Unit
            }
            is ErrorResult<*> -> {
                // Text already streamed stays; only the typing and error flags change, and
                // ChatMessagesAdapter shows that as a dimmed row.
                owner.messages.update { list ->
                    list.map { if (it.id == replyId) it.copy(isTyping = false, isError = true) else it }
                }
                // An unauthorized error ends the session instead of showing a snack.
                if (!owner.handleRecoverable(value)) {
                    owner.sendEvent(ShowErrorSnack(BaseViewModel.errorMessage(value.error as ApiError)))
                }
            }
            else -> Unit
        }
    }
}
