package app.viewmodel

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch

/**
 * The chat messages of the assistant, one text row each: the user's on one side, the assistant's
 * on the other; a reply still being written shows an ellipsis.
 */
class ChatMessagesAdapter : ListAdapter<ChatMessageUiModel, ChatMessagesAdapter.Holder>(Diff) {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val text = TextView(parent.context)
        text.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        text.setPadding(padding, padding / 2, padding, padding / 2)
        return Holder(text)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val message = getItem(position)
        holder.text.gravity = if (message.isUser) Gravity.START else Gravity.END
        holder.text.text = if (message.isTyping && message.text.isEmpty()) "…" else message.text
        holder.text.alpha = if (message.isError) 0.5f else 1f
    }

    private object Diff : DiffUtil.ItemCallback<ChatMessageUiModel>() {
        override fun areItemsTheSame(oldItem: ChatMessageUiModel, newItem: ChatMessageUiModel) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: ChatMessageUiModel, newItem: ChatMessageUiModel) = oldItem == newItem
    }
}

/** Collects every assistant flow into the view, each in its own child coroutine. */
internal suspend fun observeState(view: net.ralterex.medad.ai_assistant.ui.AIAssistantView) {
    kotlinx.coroutines.coroutineScope {
        launch { view.collectMessages() }
        launch { view.collectChatState() }
        launch { view.collectLoading() }
        launch { view.collectTitle() }
        launch { view.collectSendButton() }
        launch { view.collectConversations() }
        launch { view.collectConversationsLoading() }
        launch { view.collectErrors() }
        launch { view.collectInput() }
    }
}
