/*
 * Shows chat messages in a RecyclerView, diffing them by id and comparing them by full value. It
 * also provides observeState, which runs all of the assistant view's collectors together. One
 * markdown renderer is chosen when the first row is created and is shared by every row.
 */
package app.viewmodel

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.MarkdownItemBinding
import app.markdown.MarkdownRenderer
import io.noties.markwon.Markwon
import kotlinx.coroutines.launch

/**
 * The chat messages of the assistant, one MarkdownViewHolder row each: the user's at the start,
 * the assistant's (markdown, rendered with the app's Markwon from [markdown], or a plain one) at
 * the end; a reply still being written shows an ellipsis, a failed one is dimmed.
 */
class ChatMessagesAdapter(
    private val markdown: () -> MarkdownRenderer? = { null },
) : ListAdapter<ChatMessageUiModel, MarkdownViewHolder>(Diff) {

    private var renderer: MarkdownRenderer? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MarkdownViewHolder {
        val binding = MarkdownItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // markdown() is called only while no renderer is cached. A null result falls back to a
        // default Markwon, and whichever is chosen is kept for later rows.
        val markwon = renderer ?: (markdown() ?: Markwon.create(parent.context)).also { renderer = it }
        // Links in a reply can be tapped.
        binding.messageText.movementMethod = LinkMovementMethod.getInstance()
        return MarkdownViewHolder(binding, markwon)
    }

    override fun onBindViewHolder(holder: MarkdownViewHolder, position: Int) {
        val message = getItem(position)
        val text = holder.binding.messageText
        val params = text.layoutParams as ConstraintLayout.LayoutParams
        // Bias 0 puts a user message at the start and 1 puts a reply at the end. It is set on
        // every bind because holders are recycled.
        params.horizontalBias = if (message.isUser) 0f else 1f
        // Assigning the params back requests a new layout; changing the params object alone would
        // not.
        text.layoutParams = params
        when {
            // The empty-placeholder case is checked first, so a reply shows "…" only until its
            // first text arrives. User text is set as typed and never parsed as markdown.
            message.isTyping && message.text.isEmpty() -> text.text = "…"
            message.isUser -> text.text = message.text
            else -> holder.markdown.setMarkdown(text, message.text)
        }
        // Set on every bind so that a recycled holder does not keep the dimmed alpha of a failed
        // message.
        text.alpha = if (message.isError) 0.5f else 1f
    }

    private object Diff : DiffUtil.ItemCallback<ChatMessageUiModel>() {
        override fun areItemsTheSame(oldItem: ChatMessageUiModel, newItem: ChatMessageUiModel) = oldItem.id == newItem.id
        /**
         * Uses full value equality, so every streamed piece changes the text and the growing reply
         * row is rebound.
         */
        override fun areContentsTheSame(oldItem: ChatMessageUiModel, newItem: ChatMessageUiModel) = oldItem == newItem
    }
}

/** Collects every assistant flow into the view, each in its own child coroutine. */
internal suspend fun observeState(view: net.ralterex.medad.ai_assistant.ui.AIAssistantView) {
    // coroutineScope returns only when every collector has ended, and a failure in one collector
    // cancels the others.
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
