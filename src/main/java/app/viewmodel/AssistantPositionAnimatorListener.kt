/*
 * When the bubble's animation ends, this clears its four ConstraintLayout anchors (-1 is
 * ConstraintLayout.LayoutParams.UNSET), so its position is no longer tied to the parent. It then
 * posts AssistantPositionRunnable with the target coordinates.
 */
package app.viewmodel

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

class AssistantPositionAnimatorListener(
    private val assistantView: AIAssistantView,
    private val targetX: Float,
    private val targetY: Float
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val binding = assistantView.binding
        // Drop the layout constraints so the bubble can be placed freely
        val layoutParams = binding.bubble.getLayoutParams() as ConstraintLayout.LayoutParams
        layoutParams.startToStart = -1
        layoutParams.endToEnd = -1
        layoutParams.topToTop = -1
        layoutParams.bottomToBottom = -1
        binding.bubble.setLayoutParams(layoutParams)
        // Posted to the bubble's queue, so it runs after this animator callback returns rather
        // than inside it.
        binding.bubble.post(AssistantPositionRunnable(assistantView , targetX , targetY))
    }
}
