package account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf

/** Runs the main looper (and lets the stand-in backend's answers arrive) until [done] holds or a deadline passes. */
fun awaitUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(20)
    }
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
        if (v.visibility != View.VISIBLE) return
        if (v is TextView && v.text.isNotEmpty()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Lays a RecyclerView out at a phone's size so its rows are bound. */
fun layOut(list: RecyclerView, height: Int = 20_000) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, height)
}

/** The texts of each bound row of [list]. */
fun rowTexts(list: RecyclerView): List<List<String>> {
    layOut(list)
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

/** [root] and every view under it. */
fun allViews(root: View): List<View> {
    val out = ArrayList<View>()
    fun walk(v: View) {
        out.add(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Scrolls [list], laid out at a phone's height, to its end, as a user's swipe does. */
fun scrollToEnd(list: RecyclerView) {
    layOut(list, 500)
    list.scrollBy(0, 100_000)
}
