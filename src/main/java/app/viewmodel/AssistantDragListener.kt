/*
 * Turns touches on the bubble into either a drag or a tap, and ignores them while the assistant is
 * expanded. ACTION_DOWN records the view's position and the raw touch point in the Ref holders.
 * ACTION_MOVE moves the view by the finger's travel once that travel passes the touch slop.
 * ACTION_UP either expands the assistant (a tap) or snaps the bubble to a side edge and stores its
 * position (a drag). The holders come from the creator, so ACTION_DOWN must fill them before the
 * other events read them.
 */
package app.viewmodel

import android.annotation.SuppressLint
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.ui.ViewTask
import app.ui.listeners.AnimatorListenerDispatcher
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.launch
import net.ralterex.medad.ai_assistant.ui.AIAssistantView

class AssistantDragListener(
    private val assistantView: AIAssistantView,
    private val initialViewX: Ref.FloatRef,
    private val initialViewY: Ref.FloatRef,
    private val initialTouchX: Ref.FloatRef,
    private val initialTouchY: Ref.FloatRef,
    private val isDragging: Ref.BooleanRef
) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // While expanded, returning false leaves every touch unconsumed, so the views beneath
        // handle it.
        if (assistantView.isExpanded) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                initialViewX.element = v.x
                initialViewY.element = v.y
                initialTouchX.element = event.rawX
                initialTouchY.element = event.rawY
                isDragging.element = false
                // Consuming ACTION_DOWN is what makes Android send the following MOVE and UP
                // events to this listener. It also clears an isDragging flag left from the
                // previous gesture.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - initialTouchX.element
                val dy = event.rawY - initialTouchY.element
                // Only start dragging once the finger moved past the touch slop
                if (!isDragging.element && (abs(dx) > assistantView.touchSlop || abs(dy) > assistantView.touchSlop)) {
                    isDragging.element = true
                }
                if (isDragging.element) {
                    // Each position is the start position plus the total travel, not a sum of
                    // per-event steps, so no drift builds up. For example, a view at 100 with the
                    // finger moved 40 gives x = 140.
                    v.x = initialViewX.element + dx
                    v.y = initialViewY.element + dy
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                if (!isDragging.element) {
                    v.performClick()
                    if (!assistantView.isExpanded) {
                        assistantView.isExpanded = true
                        assistantView.listener?.onExpand()
                        val binding = assistantView.binding
                        // Records the bubble's position before moving it. The animation centres it
                        // horizontally and puts it bottomMargin above the bottom; a width of 1080
                        // and a bubbleSize of 160 give x = 460.
                        assistantView.lastBubbleX = binding.bubble.getX()
                        assistantView.lastBubbleY = binding.bubble.getY()
                        val containerWidth = assistantView.getWidth()
                        val containerHeight = assistantView.getHeight()
                        binding.bubble.animate()
                            .x((containerWidth - assistantView.bubbleSize) / 2.0f)
                            .y((containerHeight - assistantView.bottomMargin - assistantView.bubbleSize).toFloat())
                            .setDuration(300).setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener(AnimatorListenerDispatcher(12 , assistantView))
                            .start()
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        v.post(ViewTask(2 , v))
                    }
                    // Snap the bubble to the nearest horizontal edge
                    val containerWidth = assistantView.getWidth()
                    val containerHeight = assistantView.getHeight()
                    val bubbleSize = v.getWidth()
                    // True when the bubble's centre lies right of the container's centre, and then
                    // the bubble snaps to the right edge and isRightSide is stored as true. For
                    // example, width 1080, bubble 160 and x 500 give 500 + 80 = 580 > 540, so it
                    // is true.
                    val isLeftSide = (v.x + bubbleSize / 2) > containerWidth / 2
                    val endXPos: Float =
                        if (isLeftSide) (containerWidth - v.getWidth()).toFloat() + assistantView.dpToPx(
                            20) else (-assistantView.dpToPx(20)).toFloat()
                    val minY = assistantView.dpToPx(50).toFloat()
                    val maxY = (containerHeight - v.getHeight() - assistantView.dpToPx(50)).toFloat()
                    // Keeps the bubble dpToPx(50) from the top and the bottom. coerceIn needs maxY
                    // ≥ minY, so the container must be taller than the bubble plus both margins.
                    val targetY = v.getY().coerceIn(minY , maxY)
                    // Stored as a fraction of the container height so it can be applied to another
                    // height; targetY 900 in a height of 1800 gives 0.5.
                    val relativeY = targetY / containerHeight
                    AIAssistantView.isRightSide = isLeftSide
                    AIAssistantView.relativeY = relativeY
                    // AssistantLayoutRunnable reads these static fields to restore the bubble.
                    // They are set even when the save below does not run.
                    AIAssistantView.positionLoaded = true
                    val lifecycleScope =
                        ((assistantView.getContext() as? LifecycleOwner) ?: assistantView.findViewTreeLifecycleOwner())?.lifecycleScope
                    // If neither the context nor the view tree gives a LifecycleOwner, the scope
                    // is null and the position is not saved.
                    lifecycleScope?.launch { assistantView.saveBubblePosition( isLeftSide , relativeY) }
                    v.animate().x(endXPos).y(targetY).setDuration(300)
                        .setInterpolator(OvershootInterpolator())
                        .setListener(null).start()
                }
                return true
            }
            else -> return false
        }
    }
}
