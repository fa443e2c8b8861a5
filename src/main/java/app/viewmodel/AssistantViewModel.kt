/*
 * Keeps the assistant's chat and history state as flows and starts the coroutines that fill them.
 * Most states also have alias getters or fields that point at the same object, so a write through
 * any name is seen through all of them. Each list has its own job, page counter, end flag and
 * loading flag. The load methods check these before launching, and openConversation and
 * deleteConversation reset them when the open conversation changes.
 */
package app.viewmodel

import androidx.lifecycle.viewModelScope
import app.base.EmptyState
import app.base.SuccessState
import app.coursecontent.upload.ItemSource
import app.core.BaseViewModel
import app.domain.CacheStore
import app.model.AiConversation
import app.model.ApiError
import app.remote.DeleteItemWithGsonCall
import app.remote.RemoteServices
import app.result.ErrorResult
import app.result.ShowErrorSnack
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

/**
 * The AI assistant chat: the messages of the open conversation, the streamed reply being
 * generated (POST ai/chat), and the conversation history (GET ai/conversations). The work is the
 * first commit's: StartupCoroutine (first page of the history), CounterCoroutine (further history
 * pages), KeyedCoroutine (a conversation's messages), VersionCoroutine (further message pages),
 * PairedCoroutine (a reply), SessionTokenSaver; this class holds their state under the names they
 * read (several names for one state, see each member) and starts them.
 */
class AssistantViewModel internal constructor(
    services: RemoteServices,
    sessionStore: CacheStore,
) : BaseViewModel() {

    /** The endpoints (see AssistantRepository for its other names). */
    val chatSource = AssistantRepository(services, sessionStore)
    /**
     * These getters return chatSource itself, not copies.
     */
    val pageSource: AssistantRepository get() = chatSource
    val dispatchHolder: AssistantRepository get() = chatSource
    val assistantUseCase: AssistantRepository get() = chatSource

    /** The pages of a conversation's messages (GET ai/conversations/{id}/messages). */
    val pager = ItemSource(services)

    // ---- the chat

    /** The messages shown (messagesFlow to StateReducer and the view). */
    @JvmField
    val messages = AssistantState<List<ChatMessageUiModel>>(emptyList())
    /**
     * This is the same instance as messages, not a copy.
     */
    @JvmField
    val messagesFlow = messages

    /** Loading / success / error of the open conversation's messages (keyedLoadState, uiStateFlow). */
    @JvmField
    val messagesState = AssistantState<UiState<*>>(EmptyState)
    val keyedLoadState: AssistantState<UiState<*>> get() = messagesState
    val uiStateFlow: StateFlow<UiState<*>> get() = messagesState

    /** The last message page loaded (itemIndex) and whether it was the last one. */
    @JvmField
    var messagePage = 1
    /**
     * Backed by messagePage, so a write to itemIndex, such as PageCollector makes, moves
     * messagePage too.
     */
    var itemIndex: Int
        get() = messagePage
        set(value) { messagePage = value }
    /**
     * Set once a loaded page number reaches the server's total page count; after that
     * loadMoreMessages asks for nothing more.
     */
    @JvmField
    var messagesEndReached = false

    /** A further message page is loading (itemsLoading, loadingNextPageFlow). */
    val itemsLoading = AssistantState(false)
    val loadingNextPageFlow: StateFlow<Boolean> get() = itemsLoading

    /** The open conversation's id, null for a new chat (sessionKey, inputFlow: the selected row). */
    val sessionKey = AssistantState<String?>(null)
    val inputFlow: StateFlow<String?> get() = sessionKey
    val conversationId: String? get() = sessionKey.value

    /** The lesson content the chat is about (metadata.textable_content_id); none is set. */
    val profileKey = AssistantState<String?>(null)

    /** The open conversation's title (the view shows a default when empty). */
    val title = MutableStateFlow<String?>(null)
    val titleFlow: StateFlow<String?> = title.asStateFlow()

    /** A reply is being streamed; the send button then stops it (sendEnabledFlow dims it). */
    val isGeneratingState = MutableStateFlow(false)
    val isGenerating: StateFlow<Boolean> = isGeneratingState.asStateFlow()
    /**
     * The same flow as isGenerating, so its value is true while a reply streams.
     */
    val sendEnabledFlow: StateFlow<Boolean> = isGenerating

    /**
     * Null when no job is held; stopGeneration cancels whatever job is stored here.
     */
    var generationJob: Job? = null

    // ---- the conversation history

    /** Loading / success (the conversations) / error of the history (loadState, conversationsFlow). */
    @JvmField
    val conversationsState = AssistantState<UiState<*>>(EmptyState)
    val loadState: AssistantState<UiState<*>> get() = conversationsState
    val conversationsFlow: StateFlow<UiState<*>> get() = conversationsState

    /** The last history page loaded (pageIndex) and whether it was the last one. */
    @JvmField
    var conversationPage = 1
    var pageIndex: Int
        get() = conversationPage
        set(value) { conversationPage = value }
    @JvmField
    var conversationsEndReached = false

    /** A further history page is loading (pagesLoading, conversationsLoadingFlow). */
    val pagesLoading = AssistantState(false)
    val conversationsLoadingFlow: StateFlow<Boolean> get() = pagesLoading

    /**
     * Each list keeps its own job, so a history load and a message load can run together, while a
     * second load of the same list is refused or cancelled.
     */
    private var historyJob: Job? = null
    private var messagesJob: Job? = null

    /** The flow [call] stands for (a Flow, or a function returning one); unauthorized results end the session. */
    @Suppress("UNCHECKED_CAST")
    fun request(call: Any): Flow<Any?> = buildUseCaseFlow {
        (if (call is Flow<*>) call else (call as () -> Any?)()) as Flow<Any?>
    }

    /** Streams the reply to [prompt] into the placeholder message [replyId]. */
    suspend fun generate(prompt: String, replyId: String) {
        // The finally block runs on success, on failure and on cancellation through
        // stopGeneration, so neither flag stays set once this coroutine ends.
        try {
            PairedCoroutine(this, prompt, replyId).run()
        } finally {
            // Stopped or failed before any text came: the placeholder stops showing as typing.
            messages.update { list -> list.map { if (it.id == replyId && it.isTyping) it.copy(isTyping = false) else it } }
            // Cleared here as well because an error result or a cancellation never reaches the
            // StreamEnd branch, which is the other place that clears it.
            isGeneratingState.value = false
        }
    }

    fun stopGeneration() {
        generationJob?.cancel()
        generationJob = null
        // The flag is cleared at once, without waiting for generate's finally block, so the send
        // button updates immediately.
        isGeneratingState.value = false
    }

    /** Switches the chat to a conversation picked in the history list and loads its messages. */
    fun openConversation(id: String, conversationTitle: String?) {
        // Any reply job is cancelled first, so it stops writing into the chat state that is reset
        // below.
        stopGeneration()
        // Without this, a message page still loading for the old conversation would be appended to
        // the new one.
        messagesJob?.cancel()
        sessionKey.value = id
        title.value = conversationTitle
        messages.value = emptyList()
        messagePage = 1
        messagesEndReached = false
        // messagesJob was just cancelled, and PageCollector clears this flag only after it
        // receives a result, so it is reset here.
        itemsLoading.value = false
        messagesJob = viewModelScope.launch { KeyedCoroutine(this@AssistantViewModel, id).run() }
    }

    /** Loads the conversation history from its first page. */
    fun loadConversations() {
        // While any history load is running, whether for the first page or a further one, this
        // call does nothing and does not restart it.
        if (historyJob?.isActive == true) return
        conversationPage = 1
        conversationsEndReached = false
        historyJob = viewModelScope.launch { StartupCoroutine(this@AssistantViewModel).run() }
    }

    /** Loads the next history page, when there is one and none is loading. */
    fun loadMoreConversations() {
        // Nothing is launched once the last page has been reached, while a page is loading, or
        // while any history job runs.
        if (conversationsEndReached || pagesLoading.value || historyJob?.isActive == true) return
        // A further page needs a successful first page to append to; in any other state, loading
        // is left to loadConversations.
        if (conversationsState.value !is SuccessState<*>) return
        historyJob = viewModelScope.launch { CounterCoroutine(this@AssistantViewModel).run() }
    }

    /** Loads the next page of the open conversation's messages, when there is one. */
    fun loadMoreMessages() {
        // No further messages are requested in a new chat, after the last page, during a page
        // load, or while a reply streams.
        if (sessionKey.value == null || messagesEndReached || itemsLoading.value || isGeneratingState.value) return
        if (messagesState.value !is SuccessState<*> || messagesJob?.isActive == true) return
        messagesJob = viewModelScope.launch { VersionCoroutine(this@AssistantViewModel).run() }
    }

    /** Deletes the conversation [id] (DELETE ai/conversations/{id}); an open one leaves an empty chat. */
    fun deleteConversation(id: String) {
        viewModelScope.launch {
            val result = DeleteItemWithGsonCall(chatSource.api, id)
            // On failure, the shown list and the open chat are left as they were.
            if (result is ErrorResult<*>) {
                if (!handleRecoverable(result)) sendEvent(ShowErrorSnack(errorMessage(result.error as ApiError)))
                return@launch
            }
            @Suppress("UNCHECKED_CAST")
            val shown = (conversationsState.value as? SuccessState<*>)?.data as? List<AiConversation>
            // The deleted row is removed locally instead of reloading the history; when no success
            // state is shown, there is no list to remove it from.
            if (shown != null) conversationsState.value = SuccessState(shown.filter { it.id != id })
            // Any reply and any message load are stopped before the chat is cleared, so neither
            // writes into the emptied state.
            if (sessionKey.value == id) {
                stopGeneration()
                messagesJob?.cancel()
                sessionKey.value = null
                title.value = null
                messages.value = emptyList()
                messagesState.value = EmptyState
            }
        }
    }

    /** Saves [token] through the repository on the io dispatcher (SessionTokenSaver). */
    suspend fun saveToken(token: String): Any? = SessionTokenSaver(this, token)()
}
