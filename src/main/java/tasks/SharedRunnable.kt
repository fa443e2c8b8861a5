/*
 * Only the payload is read; it must be a list of LinearLayouts, or the cast throws when the
 * runnable runs.
 */
package tasks

import android.widget.LinearLayout

/**
 * Runs after a layout pass. Kind 10 (the intro slide) brings the slide's feature rows in one
 * after another, from the side the slide came from.
 */
class SharedRunnable(
    private val kind: Int,
    private val target: Any,
    private val payload: Any?,
) : Runnable {

    override fun run() {
        @Suppress("UNCHECKED_CAST")
        val rows = payload as List<LinearLayout>
        rows.forEachIndexed { index, row ->
            row.alpha = 0f
            // Uses the row's width, so this has to run after layout; a 400 px row starts 100 px to
            // the right.
            row.translationX = row.width / 4f
            // Row i starts 80·i ms later, so index 2 waits 160 ms; each row takes 300 ms.
            row.animate().alpha(1f).translationX(0f).setStartDelay(80L * index).setDuration(300L).start()
        }
    }
}
