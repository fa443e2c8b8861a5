/*
 * A Runnable to post on the view: it clears the bubble's translation and sets its x and y to the
 * coordinates it was built with.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/** Puts the freed bubble at the position its move animation ended on. */
class AssistantPositionRunnable(
    private val view: AIAssistantView,
    private val targetX: Float,
    private val targetY: Float,
) : Runnable {
    override fun run() {
        val bubble = view.binding.bubble
        bubble.translationX = 0f
        bubble.translationY = 0f
        bubble.x = targetX
        bubble.y = targetY
    }
}
