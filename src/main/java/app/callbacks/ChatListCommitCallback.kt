/*
 * Scrolls the chat only when all three hold: the list is not empty, its last item is new, and the
 * user was already at the bottom.
 */
package app.callbacks

import app.viewmodel.AssistantViewAction
import app.viewmodel.ChatMessageUiModel
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/**
 * Runs once a new message list is shown: a new last message scrolls the chat to the bottom if it
 * was already there.
 */
class ChatListCommitCallback(
    private val items: List<ChatMessageUiModel>,
    private val isNewLastItem: Boolean,
    private val wasAtBottom: Boolean,
    private val view: AIAssistantView,
) : Runnable {
    override fun run() {
        if (items.isNotEmpty() && isNewLastItem && wasAtBottom) {
            view.binding.messagesList.post(AssistantViewAction(view, 7))
        }
    }
}
