/*
 * Helpers the learner tests use to wait on the main looper and search the view tree. await
 * alternates idling the looper, running a check and a short sleep, so work posted from other
 * threads gets a chance to reach the main thread. views flattens a tree, shown tests visibility up
 * the parent chain, and text and texts combine the two to find what the user can see.
 */
package learner

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Waiting on the main looper and finding what the user sees, for the learner tests. */
object Ui {
    /** Runs the main looper (with short sleeps for the IO threads) until [check] holds or 20 s pass. */
    fun <T : Any> await(what: String, timeoutMs: Long = 20_000, check: () -> T?): T {
        // The deadline is wall-clock time, not the looper's clock, so real background threads
        // count toward it.
        val deadline = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // The first non-null result ends the wait and is returned, so callers use the found
            // value directly.
            check()?.let { return it }
            Thread.sleep(20)
        }
        // An AssertionError makes JUnit report a failure naming what was awaited.
        throw AssertionError("timed out waiting for $what")
    }

    /** Every shown view under [root] (itself included). */
    fun views(root: View): List<View> {
        val out = ArrayList<View>()
        fun walk(v: View) {
            out += v
            // Pre-order, depth-first, with no visibility filter; callers apply shown where that
            // matters.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * True only when the view and every View ancestor are VISIBLE; the walk stops at the first
     * parent that is not a View.
     */
    fun shown(v: View): Boolean {
        var cur: View? = v
        while (cur != null) {
            if (cur.visibility != View.VISIBLE) return false
            cur = cur.parent as? View
        }
        return true
    }

    /** The shown TextView whose text equals (or contains, if [contains]) [text]. */
    fun text(root: View, text: String, contains: Boolean = false): TextView? =
        views(root).filterIsInstance<TextView>().firstOrNull {
            // Exact equality unless contains is set; the first match in tree order is returned.
            shown(it) && (if (contains) it.text.toString().contains(text) else it.text.toString() == text)
        }

    fun texts(root: View): List<String> =
        views(root).filterIsInstance<TextView>().filter { shown(it) }.map { it.text.toString() }

    /**
     * The decor view includes the window's own decorations, not just the content layout.
     */
    fun root(a: Activity): View = a.window.decorView
}
