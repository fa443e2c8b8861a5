/*
 * Starts RoutingActivity from a launcher intent, builds the activity it routes to with that same
 * intent, and prints every visible text of the new screen. It carries no assertions: a route that
 * never happens prints null and returns. The launch repeats once when the first pass only set the
 * language. Waiting is done by idling the main looper and sleeping between polls, because routing
 * and screen loading finish asynchronously.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import net.ralterex.medad.intro.RoutingActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import support.TestApp

/**
 * Starts the app as a device would, under Robolectric, against the stand-in backend: RoutingActivity
 * from the launcher intent, then the screen it routes to, whose visible texts are printed. Not a test
 * (surefire's default pattern skips it); run it with `mvn -q test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        TestApp.start()
        val app: Application = ApplicationProvider.getApplicationContext()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(app, RoutingActivity::class.java)
        // This is a var because a second launch may replace it.
        var routing = Robolectric.buildActivity(RoutingActivity::class.java, launcher).setup()
        // On the first run the app sets its language and recreates the activity.
        if (routing.get().isFinishing || shadowOf(app).peekNextStartedActivity() == null) {
            routing = Robolectric.buildActivity(RoutingActivity::class.java, launcher).setup()
        }
        // The same 30-second poll as in RoutingStartTest: idle the looper, pop any start, and
        // sleep 20 ms when there is none.
        val deadline = System.currentTimeMillis() + 30_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            next = shadowOf(app).nextStartedActivity
            if (next == null) Thread.sleep(20)
        }
        println("RoutingActivity routed to: ${next?.component?.className}")
        next ?: return
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup()
        // Twenty rounds of idling and 20 ms sleeps, about 400 ms in all, give asynchronous loading
        // time to fill the screen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        println("The first screen shows:")
        texts(screen.get().window.decorView).forEach { println("  $it") }
    }

    /**
     * Depth-first collection of the non-blank texts of shown TextViews. A hidden view stops the
     * walk, so its whole subtree is skipped.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
