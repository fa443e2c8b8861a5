/*
 * Each frame's animated value becomes the corner radius of the assistant bubble card; kind is
 * stored but never read.
 */
package app.ui.anim

import android.animation.ValueAnimator
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

/**
 * Animator listener of the AI assistant bubble (kind 8, the app's only kind): each frame sets the
 * bubble card's corner radius to the animated value. The first commit's
 * app.ui.listeners.AnimatorUpdateDispatcher merges it with Lottie, Material and chart internals
 * (left out of the build); the kind number is the same.
 */
class AnimatorUpdateDispatcher(
    val kind: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animator's values must be Float and target an AIAssistantView, or the first frame throws
     * ClassCastException.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (target as AIAssistantView).binding.bubble.radius = animation.animatedValue as Float
    }
}
