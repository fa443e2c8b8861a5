/*
 * Runs a view task by kind; kind 2 on Android 10 and up excludes the view's whole area from system
 * gestures, and anything else does nothing.
 */
package app.ui

import android.graphics.Rect
import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

/**
 * A task posted on a view, chosen by [kind]. Kind 2 (the AI assistant's bubble after a drag, API 29+)
 * keeps the system back gesture off the bubble, which now sits at a screen edge.
 */
class ViewTask(private val kind: Int, private val view: View) : Runnable {
    override fun run() {
        when (kind) {
            2 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) excludeGestures()
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun excludeGestures() {
        // Sizes are read when the task runs, so a view not yet laid out gives an empty rect;
        // assigning replaces any earlier list.
        view.systemGestureExclusionRects = listOf(Rect(0, 0, view.width, view.height))
    }
}
