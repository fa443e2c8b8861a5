/*
 * Drives the floating assistant on the wallet container as a signed-in user. A raw touch on the
 * bubble opens the chat, a typed question is sent, and the test waits for the streamed reply to
 * finish. Opening the history must then list the conversation, and the backend must hold exactly
 * one with the question as its title.
 */
package account

import support.awaitUntil
import support.settle
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import net.ralterex.medad.my_danees.wallet.WalletContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp
import java.time.Duration

/**
 * J15, the floating AI assistant over a signed-in screen: a tap on the bubble opens the chat, a
 * question is sent and the streamed reply shown; the history lists the new conversation, which the
 * backend keeps. No lesson is named in the request (nothing in the app sets textable_content_id).
 */
@RunWith(RobolectricTestRunner::class)
class AiAssistantTest {

    @Before
    fun setUp() {
        TestApp.start()
    }

    @Test
    fun asksTheAssistantAndSeesTheConversationInTheHistory() {
        val user = newUser()
        val activity = Robolectric.buildActivity(WalletContainerActivity::class.java).setup().get()
        val assistant = activity.assistantView!!
        val b = assistant.binding
        // settle(300) gives the assistant view time to be laid out before touches are dispatched
        // to it.
        settle(300)

        // A tap (down and up in place) on the bubble opens the chat panel.
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, reach the bubble as raw touch events
        // instead of a performClick.
        b.bubble.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        b.bubble.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        // Idling the main looper for two seconds runs any work posted with a delay of up to that
        // long before the panel is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        awaitUntil("chat open") { b.chatPanel.isShown && b.messageInput.isShown }

        b.messageInput.setText("What is algebra?")
        b.sendButton.performClick()
        // Both conditions are needed: the reply text alone can be seen while isGenerating is still
        // true, and the assertions below expect the finished reply.
        awaitUntil("streamed reply") {
            rowTexts(b.messagesList).flatten().any { it.contains("You asked in 3 words (a question)") } &&
                !assistant.viewModel!!.isGenerating.value
        }
        val shown = rowTexts(b.messagesList).flatten()
        assertTrue(shown.toString(), shown.any { it.contains("What is algebra?") })
        assertTrue(shown.toString(), shown.any { it.contains("it repeats your prompt: What is algebra?") })

        // The history: the conversation the backend made for this question.
        b.headerView.performClick()
        awaitUntil("history") { b.historyPanel.isShown && rowTexts(b.conversationsList).flatten().any { it.contains("What is algebra?") } }
        // The user is new, so exactly one conversation on the backend means the question made
        // exactly one.
        val kept = user.call("GET", "ai/conversations").getAsJsonArray("data")
        assertEquals(1, kept.size())
        assertEquals("What is algebra?", kept[0].asJsonObject.get("title").asString)
    }
}
