/*
 * A Runnable whose action code picks one of two jobs. Action 0 moves the conversations list from
 * its shimmer placeholder to the real adapter. Any other value places the bubble from the shared
 * static side and height. The animate flag adds a scroll to the top or a fade-in.
 */
package app.viewmodel

import net.ralterex.medad.ai_assistant.ui.AIAssistantView

class AssistantLayoutRunnable(
    private val view: AIAssistantView,
    private val animate: Boolean,
    private val action: Int,
) : Runnable {
    override fun run() {
        val assistantView = view
        when (action) {
            0 -> {
                val adapter = assistantView.conversationsShimmerAdapter
                adapter.hideShimmer()
                val currentAdapter = assistantView.binding.conversationsList.getAdapter()
                val mainAdapter = assistantView.conversationsAdapter
                // Calls setAdapter only when the list shows a different adapter, so running this
                // again does not replace the same adapter.
                if (currentAdapter != mainAdapter) {
                    assistantView.binding.conversationsList.setAdapter(mainAdapter)
                }
                if (animate) {
                    assistantView.binding.conversationsList.smoothScrollToPosition( 0)
                }
            }
            else -> {
                // Restore the bubble at its saved edge and relative height
                val alignRight = AIAssistantView.isRightSide
                val relativeY = AIAssistantView.relativeY
                val screenWidth = assistantView.getResources().getDisplayMetrics().widthPixels
                val screenHeight = assistantView.getResources().getDisplayMetrics().heightPixels
                val endXPos: Float = if (alignRight) (screenWidth - assistantView.bubbleSize).toFloat() + assistantView.dpToPx(20) else (-assistantView.dpToPx(20)).toFloat()
                // relativeY was saved as a fraction of the container height but is applied to the
                // display height; 0.5 on a 2000-pixel display puts the bubble's top at 1000.
                val endYPos = relativeY * screenHeight
                val binding = assistantView.binding
                binding.bubble.setX(endXPos)
                binding.bubble.setY(endYPos)
                if (animate) {
                    binding.bubble.setAlpha(0.0f)
                    binding.bubble.animate().alpha(1.0f).setDuration(300)
                } else {
                    binding.bubble.setAlpha(1.0f)
                }
            }
        }
    }
}
