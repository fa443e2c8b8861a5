/*
 * Helpers shared by the account tests for reading views and returning from the payment gateway.
 * layOut measures and lays a RecyclerView out at a fixed 1080-pixel width so it binds rows.
 * rowTexts and scrollToEnd both lay out first, because unbound rows have no children to read or
 * scroll. returnFromGateway resolves the backend's return link through the package manager,
 * requires RoutingActivity to be the match, and builds that activity with the link.
 */
package account

import support.texts
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.intro.RoutingActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import support.TestApp

/** Lays a RecyclerView out at a phone's size so its rows are bound. */
fun layOut(list: RecyclerView, height: Int = 20_000) {
    // Both specs are EXACTLY, so the list takes 1080 by [height] whatever its layout params say;
    // the default height leaves room for many rows.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1080, height)
}

/** The texts of each bound row of [list]. */
fun rowTexts(list: RecyclerView): List<List<String>> {
    layOut(list)
    // Only rows bound by the layout are read. Rows past the laid-out height are absent, not empty.
    return (0 until list.childCount).map { texts(list.getChildAt(it)) }
}

/** [root] and every view under it. */
fun allViews(root: View): List<View> {
    val out = ArrayList<View>()
    fun walk(v: View) {
        out.add(v)
        // The recursion visits a parent before its children, in child index order.
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Scrolls [list], laid out at a phone's height, to its end, as a user's swipe does. */
fun scrollToEnd(list: RecyclerView) {
    layOut(list, 500)
    // Laying out at 500 pixels tall keeps later rows unbound, so scrolling by 100,000 pixels
    // reaches the end and binds the last rows.
    list.scrollBy(0, 100_000)
}

/**
 * The browser's return from the stand-in gateway: the link the app sent with [order] (as the backend
 * stored it) is opened as the system would, on the activity the manifest's filters pick for it.
 */
fun returnFromGateway(order: String) {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The app's first start has set its language (Persian), so RoutingActivity handles the link at once.
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fa"))
    val link = Intent(Intent.ACTION_VIEW, Uri.parse(TestApp.backend.returnUrl(order))).addCategory(Intent.CATEGORY_BROWSABLE)
    // resolveActivity uses the manifest's intent filters. A null result makes the assertion below
    // fail, since the name then compares as null.
    val target = app.packageManager.resolveActivity(link, 0)?.activityInfo
    assertEquals(RoutingActivity::class.java.name, target?.name)
    // setClassName pins the intent to the resolved activity before it is built.
    Robolectric.buildActivity(RoutingActivity::class.java, link.setClassName(app, target!!.name)).setup()
}
