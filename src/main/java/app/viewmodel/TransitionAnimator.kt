/*
 * Starts follow-up animations when a transition ends. Kind 0 moves the collapsed icon to the
 * view's landing point, and any other kind reveals the header and the input panel.
 */
package app.viewmodel

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

internal class TransitionAnimator(
    private val view: AIAssistantView,
    private val kind: Int
) : TransitionListenerAdapter() {
    override fun onTransitionEnd(transition: Transition) {
        when (kind) {
            0 -> {
                val binding = view.binding
                val currentX = binding.collapsedIcon.x
                val icon = binding.collapsedIcon
                val currentY = icon.y
                val targetX = view.landingX
                val targetY = view.landingY
                // The offsets are the target minus the current position; for example, x 100 and
                // landingX 300 give 200. The listener receives the target coordinates.
                icon.animate().translationX(targetX - currentX).translationY(targetY - currentY).setDuration(400L)
                    .setInterpolator(OvershootInterpolator())
                    .setListener(AssistantPositionAnimatorListener(view, targetX, targetY)).start()
            }
            else -> {
                val binding = view.binding
                // The header is made visible before its fade, so the alpha change can be seen.
                binding.headerView.visibility = View.VISIBLE
                binding.headerView.animate().alpha(1.0f).setDuration(400L).start()
                view.animateBackground(0.0f, 10.0f)
                val inputContainer = binding.inputContainer
                inputContainer.visibility = View.VISIBLE
                // Start the input below the visible content, then slide it into place
                inputContainer.translationY = (binding.chatPanel.height - view.getBottomOffset(0)).toFloat()
                // Example: a panel height of 800 and an offset of 100 start the input 700 px down,
                // and it then eases to 0 over 500 ms.
                inputContainer.animate().alpha(1.0f).translationY(0.0f).setDuration(500L)
                    .setInterpolator(DecelerateInterpolator()).start()
                // Focus is requested at once, while the slide is still running.
                binding.messageInput.requestFocus()
            }
        }
    }
}
