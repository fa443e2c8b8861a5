/*
 * Swallows every touch event on the view it is attached to.
 */
package app.course.content

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Consumes every touch on the view it is set on, so the view no longer reacts to touches. */
class TouchBlocker(val kind: Int) : View.OnTouchListener {
    /**
     * Returning true marks each event as handled, so the view's own touch handling, clicks
     * included, never runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean = true
}
