package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.AiConversation
import app.model.AiConversationListResponse
import app.model.ApiError
import app.model.ContentDelta
import app.model.StreamEnd
import app.remote.ConversationPageLoader
import app.remote.RemoteServices
import app.remote.aiChatStreamFlow
import app.result.ErrorResult
import app.result.ShowErrorSnack
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * The AI assistant chat: the messages of the open conversation, the streamed reply being
 * generated (POST ai/chat), and the conversation history (GET ai/conversations).
 */
class AssistantViewModel internal constructor(
    private val services: RemoteServices,
) : BaseViewModel() {

    val messages = MutableStateFlow<List<ChatMessageUiModel>>(emptyList())
    val messagesFlow: StateFlow<List<ChatMessageUiModel>> = messages.asStateFlow()

    private val chatState = MutableStateFlow<UiState<Any?>>(EmptyState)
    val uiStateFlow: StateFlow<UiState<Any?>> = chatState.asStateFlow()

    val isGeneratingState = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = isGeneratingState.asStateFlow()
    val sendEnabledFlow: StateFlow<Boolean> = isGenerating

    var generationJob: Job? = null

    val conversationId = MutableStateFlow<String?>(null)
    val inputFlow: StateFlow<String?> = conversationId.asStateFlow()

    private val title = MutableStateFlow<String?>(null)
    val titleFlow: StateFlow<String?> = title.asStateFlow()

    private val conversationsState = MutableStateFlow<UiState<List<AiConversation>>>(EmptyState)
    val conversationsFlow: StateFlow<UiState<List<AiConversation>>> = conversationsState.asStateFlow()

    private val conversationsLoading = MutableStateFlow(false)
    val conversationsLoadingFlow: StateFlow<Boolean> = conversationsLoading.asStateFlow()

    private val loadingNextPage = MutableStateFlow(false)
    val loadingNextPageFlow: StateFlow<Boolean> = loadingNextPage.asStateFlow()

    /** Streams the reply to [prompt] into the placeholder message [replyId]. */
    suspend fun generate(prompt: String, replyId: String) {
        try {
            flow { aiChatStreamFlow("", prompt, conversationId.value ?: "", services) }.collect { result ->
                when (result) {
                    is SuccessResult<*> -> when (val event = result.data) {
                        is ContentDelta -> messages.update { list ->
                            list.map { if (it.id == replyId) it.copy(text = it.text + event.delta, isTyping = false) else it }
                        }
                        is StreamEnd -> isGeneratingState.value = false
                        else -> Unit
                    }
                    is ErrorResult<*> -> {
                        messages.update { list -> list.map { if (it.id == replyId) it.copy(isTyping = false, isError = true) else it } }
                        if (!handleRecoverable(result)) sendEvent(ShowErrorSnack(errorMessage(result.error as ApiError)))
                    }
                    else -> Unit
                }
            }
        } finally {
            isGeneratingState.value = false
        }
    }

    fun stopGeneration() {
        generationJob?.cancel()
        generationJob = null
        isGeneratingState.value = false
    }

    /** Switches the chat to a conversation picked in the history list. */
    fun openConversation(id: String, conversationTitle: String?) {
        stopGeneration()
        conversationId.value = id
        title.value = conversationTitle
        messages.value = emptyList()
        chatState.value = SuccessState(null)
    }

    /** Loads the first page of the conversation history. */
    fun loadConversations() {
        viewModelScope.launch {
            conversationsState.value = LoadingState
            conversationsLoading.value = true
            flow<UiEvent> { ConversationPageLoader(services, 1)(this) }.collect { result ->
                conversationsState.value = when (result) {
                    is SuccessResult<*> -> SuccessState((result.data as AiConversationListResponse).conversations)
                    is ErrorResult<*> -> ErrorState(toErrorMessageState(result.error as ApiError))
                    else -> EmptyState
                }
            }
            conversationsLoading.value = false
        }
    }
}
