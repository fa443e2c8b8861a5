/*
 * A Runnable that performs one assistant UI step chosen by an integer action code; it also serves
 * as an animation end action. Code 2 collapses the panel and code 4 expands it. Each starts a
 * bounds transition on the bubble, a corner-radius animator and fades. Each also sets a new
 * AssistantViewAction (code 5 or 6) as a fade's end action, which hides the faded view. Code 0
 * calls restorePosition without animation, and every code not listed calls it with animation.
 */
package app.viewmodel

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ui.anim.AnimatorUpdateDispatcher
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

class AssistantViewAction(
    private val view: AIAssistantView,
    private val action: Int
) : Runnable {
    override fun run() {
        val assistantView = view
        when (action) {
            0 -> {

                assistantView.restorePosition( false)
            }
            1 -> {
                assistantView.binding.overlay.setVisibility(View.GONE)
            }
            2 -> {
                // Collapse the assistant into the floating bubble
                assistantView.binding.chatPanel.setVisibility(View.GONE)
                assistantView.binding.expandedContent.animate().alpha(0f).setDuration(150)
                    .withEndAction(AssistantViewAction(assistantView , 5)).start()
                assistantView.binding.collapsedIcon.setVisibility(View.VISIBLE)
                assistantView.binding.collapsedIcon.animate().alpha(1f).setDuration(300).start()
                val animator = ValueAnimator.ofFloat(assistantView.expandedRadius , assistantView.collapsedRadius)
                animator.addUpdateListener(AnimatorUpdateDispatcher(8 , assistantView))
                animator.setDuration(300)
                animator.start()
                val transition: Transition = ChangeBounds()
                transition.setDuration(350)
                transition.setInterpolator(AccelerateDecelerateInterpolator())
                transition.addTarget(assistantView.binding.bubble)
                transition.addListener(TransitionAnimator(assistantView , 0))
                // beginDelayedTransition must run before the layout params change. ChangeBounds
                // can then capture the bubble's current bounds and animate to the bubble-sized
                // square set next.
                TransitionManager.beginDelayedTransition(assistantView.binding.rootLayout , transition)
                val layoutParams = assistantView.binding.bubble.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.height = assistantView.bubbleSize
                layoutParams.width = assistantView.bubbleSize
                layoutParams.setMarginStart(0)
                layoutParams.setMarginEnd(0)
                assistantView.binding.bubble.setLayoutParams(layoutParams)
                val input = assistantView.binding.messageInput
                // "input_method" is the name of Context.INPUT_METHOD_SERVICE.
                val inputMethodManager = input.getContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(input.getWindowToken(), 0)
            }
            3 -> AIAssistantView.refreshState(assistantView)
            4 -> {
                // Expand the bubble back into the full assistant panel
                val transition: Transition = ChangeBounds()
                transition.setDuration(350)
                transition.setInterpolator(OvershootInterpolator(0.8f))
                transition.addTarget(assistantView.binding.bubble)
                transition.addListener(TransitionAnimator(assistantView , 1))
                TransitionManager.beginDelayedTransition(assistantView.binding.rootLayout , transition)
                val layoutParams = assistantView.binding.bubble.getLayoutParams() as ConstraintLayout.LayoutParams
                // A width of 0 in ConstraintLayout means match constraints, so the bubble
                // stretches between its constraints less sideMargin on each side. The height is
                // left unchanged.
                layoutParams.width = 0
                layoutParams.setMarginStart(assistantView.sideMargin)
                layoutParams.setMarginEnd(assistantView.sideMargin)
                assistantView.binding.bubble.setLayoutParams(layoutParams)
                val animator = ValueAnimator.ofFloat(assistantView.collapsedRadius , assistantView.expandedRadius)
                animator.addUpdateListener(AnimatorUpdateDispatcher(8 , assistantView))
                animator.setDuration(300)
                animator.start()
                assistantView.binding.collapsedIcon.animate().alpha(0f).setDuration(150)
                    .withEndAction(AssistantViewAction(assistantView , 6)).start()
                assistantView.binding.expandedContent.setVisibility(View.VISIBLE)
                // Setting alpha to 0 before showing the content makes the fade start from
                // transparent, whatever alpha it was left at, after a 50 ms delay.
                assistantView.binding.expandedContent.setAlpha(0f)
                assistantView.binding.expandedContent.animate().alpha(1f).setStartDelay(50).setDuration(250).start()
            }
            5 -> assistantView.binding.expandedContent.setVisibility(View.GONE)
            6 -> assistantView.binding.collapsedIcon.setVisibility(View.GONE)
            // With no items, itemCount - 1 would be -1, so the check skips the scroll.
            7 -> if (assistantView.messagesAdapter.itemCount > 0) {
                assistantView.binding.messagesList.smoothScrollToPosition(assistantView.messagesAdapter.itemCount - 1)
            }
            else -> assistantView.restorePosition( true)
        }
    }
}
