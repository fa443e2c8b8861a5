/*
 * Drains Robolectric's paused main looper in short real-time slices, sleeping 20 ms between them,
 * so work posted from other threads, such as backend answers, gets to run. texts gathers the
 * visible text of a view tree for assertions.
 */
package support

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and lets the stand-in backend's answers arrive) until [done] holds or a deadline passes. */
fun awaitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
    // One last drain after the deadline gives done a final chance before the test fails.
    shadowOf(Looper.getMainLooper()).idle()
    if (!done()) throw AssertionError("timed out waiting for: $what")
}

/** Lets the looper and the backend run for a while. */
fun settle(ms: Long = 300) {
    val deadline = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** Every text shown under [root] (visible views only), in layout order. */
fun texts(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        // A hidden group is skipped whole, visible children included.
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}
