/*
 * A floating assistant overlay that switches between a draggable bubble and an expanded chat panel
 * with a history list. Touches on the bubble go to AssistantDragListener, and taps on the dim
 * overlay collapse the panel. expand() and collapse() flip the overlay and hand the rest to
 * AssistantViewAction. While the view is attached, a job in the host's lifecycleScope collects the
 * view model, and scrolling either list to its end asks for another page. The bubble's side and
 * height live in companion fields shared by every instance in the process.
 */
package net.ralterex.medad.ai_assistant.ui

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.AppUtils
import app.di3.AppComponent
import app.flow.ClickAction
import app.markdown.MarkdownRenderer
import app.model.AiConversation
import app.ui.listeners2.ResultMapper
import app.assistant.AssistantViewBinding
import app.filters.PlaceholderAdapter
import app.lesson.ui.appkinds.ClickHandler
import app.ui.screens.appkinds.DispatchingCallback
import app.viewmodel.AssistantDragListener
import app.viewmodel.AssistantHost
import app.viewmodel.AssistantLayoutRunnable
import app.viewmodel.AssistantSettingsApplier
import app.viewmodel.AssistantViewAction
import app.viewmodel.AssistantViewModel
import app.viewmodel.ChatMessagesAdapter
import app.viewmodel.AiConversationsAdapter
import app.viewmodel.collectOnStart
import dagger.hilt.internal.GeneratedComponentManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import kotlin.math.roundToInt

/**
 * The floating AI assistant: a draggable bubble that expands into a chat panel with the
 * conversation history. The host sets [viewModel]; the states are collected while the host is
 * STARTED.
 */
class AIAssistantView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), AssistantHost {

    /** Told when the bubble opens into the chat panel. */
    interface Listener {
        fun onExpand()
    }

    val binding: AssistantViewBinding = AssistantViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Null until the host assigns it; every viewModel?. call below does nothing before then.
     */
    override var viewModel: AssistantViewModel? = null
    var listener: Listener? = null

    /**
     * collapse() returns early while this is false and clears it before hiding the overlay, so
     * repeated overlay taps run the collapse only once.
     */
    var isExpanded = false
    var adjustForKeyboard = true
    var lastBubbleX = 0f
    var lastBubbleY = 0f

    val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Example at density 2.75: 56 dp gives 154 px, so collapsedRadius is 77 px and the collapsed
     * bubble is a circle. 16, 24 and 8 dp give 44, 66 and 22 px.
     */
    val bubbleSize: Int = dpToPx(56)
    val sideMargin: Int = dpToPx(16)
    val bottomMargin: Int = dpToPx(24)
    val inputBottomMargin: Int = dpToPx(8)
    val collapsedRadius: Float = bubbleSize / 2f
    val expandedRadius: Float = dpToPx(20).toFloat()

    /** Where the collapsed bubble lands: back at its place before expanding. */
    val landingX: Float get() = lastBubbleX
    val landingY: Float get() = lastBubbleY

    /**
     * The lambda hands the adapter the renderer from appMarkdown(), which is null when the
     * application offers none.
     */
    val messagesAdapter = ChatMessagesAdapter { appMarkdown() }
    val chatAdapter: ChatMessagesAdapter get() = messagesAdapter
    val chatShimmerAdapter = PlaceholderAdapter(R.layout.item_transaction_shimmer, 4)
    val conversationsAdapter = AiConversationsAdapter(
        // A row opens its conversation (ResultMapper kind 1); the selected row's icon deletes it.
        { item -> ResultMapper(1, this).invoke(item) },
        { item -> confirmDelete((item as AiConversation).id) },
    )
    val conversationsShimmerAdapter = PlaceholderAdapter(R.layout.item_transaction_shimmer, 6)

    private var collectJob: Job? = null

    init {
        // stackFromEnd fills the list from the bottom, so a short chat sits just above the input.
        binding.messagesList.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.messagesList.adapter = messagesAdapter
        binding.conversationsList.layoutManager = LinearLayoutManager(context)
        binding.conversationsList.adapter = conversationsAdapter
        binding.bubble.setOnTouchListener(
            AssistantDragListener(this, Ref.FloatRef(), Ref.FloatRef(), Ref.FloatRef(), Ref.FloatRef(), Ref.BooleanRef())
        )
        binding.sendButton.setOnClickListener(ClickHandler(3, this, binding))
        binding.overlay.setOnClickListener { collapse() }
        // The header switches between the chat and the history, which is reloaded when shown.
        binding.headerView.setOnClickListener {
            if (binding.historyPanel.visibility == VISIBLE) closeHistory() else {
                showHistory()
                viewModel?.loadConversations()
            }
        }
        // Reaching the end of a list asks for its next page.
        binding.conversationsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // dy > 0 keeps out the zero scroll RecyclerView reports after a layout. Only a
                // real downward scroll that hits the bottom, where canScrollVertically(1) is
                // false, asks for more.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel?.loadMoreConversations()
            }
        })
        binding.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel?.loadMoreMessages()
            }
        })
        ViewCompat.setOnApplyWindowInsetsListener(this, DispatchingCallback(0, this))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The context is tried first, then the view tree. With neither, attaching collects nothing
        // and the initial action is not posted.
        val owner = (context as? LifecycleOwner) ?: findViewTreeLifecycleOwner() ?: return
        collectJob = owner.lifecycleScope.launch { collectOnStart(owner, this@AIAssistantView) }
        // post() runs the action from the view's message queue after this attach returns.
        post(AssistantViewAction(this, 0))
    }

    override fun onDetachedFromWindow() {
        // Cancelling and clearing the job means a later re-attach starts one fresh collection
        // instead of a second one running in parallel.
        collectJob?.cancel()
        collectJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Rounds to the nearest pixel: 5 dp at density 1.5 is 7.5, which becomes 8.
     */
    fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

    /** Places the bubble at the stored side and height (animated or not). */
    fun restorePosition(animate: Boolean) {
        post(AssistantLayoutRunnable(this, animate, 1))
    }

    /** Opens the bubble into the chat panel (called once the move animation ends). */
    fun expand() {
        // The overlay becomes visible before the action runs, and the conversation list is
        // reloaded on every expand.
        binding.overlay.visibility = VISIBLE
        AssistantViewAction(this, 4).run()
        viewModel?.loadConversations()
    }

    /** Closes the chat panel back into the bubble. */
    fun collapse() {
        if (!isExpanded) return
        isExpanded = false
        binding.overlay.visibility = GONE
        AssistantViewAction(this, 2).run()
    }

    /**
     * These two methods never leave both panels visible. The header tap reads historyPanel's
     * visibility to pick which one to call.
     */
    fun showHistory() {
        binding.chatPanel.visibility = GONE
        binding.historyPanel.visibility = VISIBLE
    }

    fun closeHistory() {
        binding.historyPanel.visibility = GONE
        binding.chatPanel.visibility = VISIBLE
    }

    /** Asks before deleting the conversation [id] (ClickAction kind 19 deletes it). */
    private fun confirmDelete(id: String) {
        // Nothing is deleted here; the ClickAction handed to the dialog carries the id.
        AppUtils.showConfirmDialog(
            context,
            context.getString(R.string.delete),
            context.getString(R.string.delete_conversation_message),
            null,
            ClickAction(19, this, id),
        )
    }

    /** The app's markdown renderer (app.di3.AppComponent), when the application provides it. */
    private fun appMarkdown(): MarkdownRenderer? =
        ((context.applicationContext as? GeneratedComponentManager<*>)?.generatedComponent() as? AppComponent)
            ?.workManagerProvider?.get() as? MarkdownRenderer

    /** Fades the dimming overlay between two strengths (0 to 10). */
    fun animateBackground(from: Float, to: Float) {
        // Example: from 0 to 6 animates the overlay alpha from 0 to 0.6 over 300 ms.
        val animator = ValueAnimator.ofFloat(from, to)
        animator.addUpdateListener { binding.overlay.alpha = (it.animatedValue as Float) / 10f }
        animator.duration = 300
        animator.start()
    }

    fun getBottomOffset(extra: Int): Int = bottomMargin + extra

    suspend fun saveBubblePosition(isRightSide: Boolean, relativeY: Float) {
        AssistantSettingsApplier(this, isRightSide, relativeY).apply()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** The bubble's stored side and height (a fraction of the screen), shared by all screens. */
        @JvmStatic
        var isRightSide = true
        @JvmStatic
        var relativeY = 0.85f
        @JvmStatic
        var positionLoaded = false

        /** Keeps the newest message in sight (after the keyboard opened). */
        @JvmStatic
        fun refreshState(view: AIAssistantView) {
            // Example: 12 messages scroll to index 11. An empty list skips the scroll, since it
            // has no last index.
            val count = view.messagesAdapter.itemCount
            if (count > 0) view.binding.messagesList.scrollToPosition(count - 1)
        }

        /** The application's component, which holds the preferences provider. */
        @JvmStatic
        fun getEntryPoint(view: AIAssistantView): Any =
            (view.context.applicationContext as GeneratedComponentManager<*>).generatedComponent()!!
    }
}
