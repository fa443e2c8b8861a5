/*
 * Turns values from the assistant screen's flows into view updates. Each collector function
 * creates one instance with a kind number, and that number picks the branch that casts the value
 * and changes the binding. Kind 0 handles message lists, 1 the chat UiState, 2 and 6 paging
 * progress, 3 the title, 4 the sending flag, 5 the conversations UiState, 7 one-off events, and
 * any other kind the selected conversation id. The message-list and chat-state branches each read
 * the other's flow through the view model, so either update recomputes the empty-state visibility.
 */
package app.viewmodel

import android.view.View
import android.widget.TextView
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.callbacks.ChatListCommitCallback
import app.common.ViewUtils
import app.model.AiConversation
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.core_ui.model.UiState
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/**
 * The kind must match the type the collected flow emits, because emit casts without checking and a
 * mismatch throws ClassCastException.
 */
internal class AssistantStateUpdater(
    private val view: AIAssistantView,
    private val kind: Int
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val items = value as List<ChatMessageUiModel>
                val adapter = view.chatAdapter
                val currentList = adapter.currentList
                val binding = view.binding
                // Read before submitList, which applies the new list later. canScrollVertically(1)
                // is false when nothing is left below, so false here means the list is already at
                // the end.
                val wasAtBottom = !binding.messagesList.canScrollVertically(1)
                // The last message is new unless both lists end with the same item
                var isNewLastItem = true
                // For example, shown [a, b] and new [a, b, c] give true, while a new list whose
                // last message keeps the same id gives false.
                if (currentList.isNotEmpty() && items.isNotEmpty() && currentList.last().id == items.last().id) {
                    isNewLastItem = false
                }
                // The empty view stays hidden while the chat state is loading, so the shimmer
                // shows instead. Kind 1 applies the same rule from the other side.
                val isLoading = view.viewModel?.uiStateFlow?.value is LoadingState
                binding.emptyStateView.visibility =
                    if (items.isNotEmpty() || isLoading) View.GONE else View.VISIBLE
                // The flags are captured before submitList, so they describe the list as it was
                // before this update.
                adapter.submitList(items, ChatListCommitCallback(items, isNewLastItem, wasAtBottom, view))
            }
            1 -> {
                val state = value as UiState<*>
                val binding = view.binding
                // The error state hides the list and shows the error view; every other state shows
                // the list.
                val isError = state is ErrorState
                binding.chatErrorView.visibility = if (isError) View.VISIBLE else View.GONE
                val chatList = binding.messagesList
                chatList.visibility = if (!isError) View.VISIBLE else View.GONE
                // A missing view model or list gives false here, so the empty view stays hidden.
                val hasNoMessages = view.viewModel?.messagesFlow?.value?.isEmpty() == true
                binding.emptyStateView.visibility =
                    if (hasNoMessages && state !is LoadingState) View.VISIBLE else View.GONE
                val shimmer = binding.chatShimmer
                when (state) {
                    is LoadingState -> {
                        // Loading swaps in the shimmer adapter; success and empty put the chat
                        // adapter back.
                        chatList.adapter = view.chatShimmerAdapter
                        shimmer.startShimmer()
                    }
                    is SuccessState<*> -> {
                        val chatAdapter = view.chatAdapter
                        shimmer.stopShimmer()
                        // The adapter is compared first, so a repeated success does not set the
                        // same adapter again.
                        if (chatList.adapter != chatAdapter) {
                            chatList.adapter = chatAdapter
                        }
                        // Posted to the list's message queue, so the action runs on a later pass
                        // after this adapter change.
                        chatList.post(AssistantViewAction(view, 7))
                    }
                    is ErrorState -> {
                        shimmer.stopShimmer()
                        (binding.chatErrorLayout.messageText as TextView).text = state.error.message
                    }
                    is EmptyState -> {
                        val chatAdapter = view.chatAdapter
                        shimmer.stopShimmer()
                        if (chatList.adapter != chatAdapter) {
                            chatList.adapter = chatAdapter
                        }
                    }
                }
            }
            2 -> {
                val isLoading = value as Boolean
                val progress = view.binding.chatLoadNextPageProgress
                // The next-page progress shows only while the flag is true.
                progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            3 -> {
                // A null or empty title falls back to a fixed default text.
                val title = value as String?
                view.binding.titleText.text = if (title == null || title.length == 0)
                    "\u062f\u0633\u062a\u06cc\u0627\u0631 \u0647\u0648\u0634\u0645\u0646\u062f" else title
            }
            4 -> {
                val isSending = value as Boolean
                // While sending, the button is disabled, dimmed to half opacity and given a
                // different drawable. Clearing the flag restores all three.
                view.binding.sendButton.isEnabled = !isSending
                val binding = view.binding
                binding.sendButton.alpha = if (isSending) 0.5f else 1.0f
                if (isSending) {
                    binding.sendButton.setImageResource(2131231187)
                } else {
                    binding.sendButton.setImageResource(2131231171)
                }
            }
            5 -> {
                val state = value as UiState<*>
                val binding = view.binding
                val isError = state is ErrorState
                // This is the same error and list toggle as kind 1, but for the conversations
                // panel. There is no empty view here, and EmptyState changes nothing.
                binding.conversationsErrorView.visibility = if (isError) View.VISIBLE else View.GONE
                val conversationsList = binding.conversationsList
                conversationsList.visibility = if (!isError) View.VISIBLE else View.GONE
                when (state) {
                    is LoadingState -> {
                        conversationsList.adapter = view.conversationsShimmerAdapter
                        // Unlike the chat shimmer, this shimmer is driven through its adapter.
                        view.conversationsShimmerAdapter.showShimmer()
                    }
                    is SuccessState<*> -> {
                        // At runtime only the List type is checked; elements are checked when they
                        // are read.
                        val conversations = state.data as List<AiConversation>
                        val adapter = view.conversationsAdapter
                        view.conversationsShimmerAdapter.hideShimmer()
                        if (conversationsList.adapter != adapter) {
                            conversationsList.adapter = adapter
                        }
                        // Read before submitList, while the adapter still holds the previous list.
                        val currentList = adapter.currentList
                        // The first conversation is new when it differs from the one shown first
                        val isNewFirstItem = conversations.isNotEmpty() &&
                            (currentList.isEmpty() || conversations.first().id != (currentList.first() as AiConversation).id)
                        // Example: shown [c2, c1] and new [c3, c2, c1] give true, an unchanged
                        // first id gives false, and an empty new list gives false. The runnable
                        // runs after the list is committed.
                        adapter.submitList(conversations, AssistantLayoutRunnable(view, isNewFirstItem, 0))
                    }
                    is ErrorState -> {
                        view.conversationsShimmerAdapter.hideShimmer()
                        (binding.conversationsErrorLayout.messageText as TextView).text = state.error.message
                    }
                    is EmptyState -> {
                    }
                }
            }
            6 -> {
                val isLoading = value as Boolean
                val progress = view.binding.conversationsLoadNextPageProgress
                progress.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            7 -> {
                val event = value as AccessEvent
                // Only ShowErrorSnack is handled; other AccessEvent values are ignored.
                if (event is ShowErrorSnack) {
                    val root = view.binding.rootLayout
                    ViewUtils.showSnackbar(root, MessageType.ERROR, event.message, null)
                }
            }
            else -> {
                // Kind 8 and any other unknown kind end up here, and a null id is passed on
                // unchanged.
                val input = value as String?
                view.conversationsAdapter.setSelectedId(input)
            }
        }
    }
}
