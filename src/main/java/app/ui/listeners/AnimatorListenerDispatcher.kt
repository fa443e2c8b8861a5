/*
 * When an animation ends, the step chosen by kind runs: kind 12 expands the assistant view, and
 * other kinds do nothing.
 */
package app.ui.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/**
 * Runs the step that follows an animation, chosen by [kind]. Kind 12: the AI assistant's bubble has
 * moved into place, so the chat panel opens.
 */
class AnimatorListenerDispatcher(private val kind: Int, private val target: Any) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            12 -> (target as AIAssistantView).expand()
        }
    }
}
