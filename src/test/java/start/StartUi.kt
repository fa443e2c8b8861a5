/*
 * Shared helpers for the start tests. They read the application context, wait for the next started
 * activity, collect visible texts, reset both DataStores plus the recorded starts to a fresh
 * install, and launch RoutingActivity from the launcher. awaitStarted and freshStarts both work on
 * the application shadow's queue of started intents: awaitStarted pops one entry, and freshStarts
 * empties the queue. routeFromLauncher checks by reflection whether RoutingActivity got past its
 * locale step, and launches it a second time when it did not.
 */
package start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import app.common.appDataStore
import app.common.userDataStore
import kotlinx.coroutines.launch
import org.robolectric.Shadows.shadowOf
import support.awaitUntil
import support.texts

/** Screen helpers of the start tests. */
internal object StartUi {
    /**
     * This is a getter, so it looks up the application on every use and always refers to the
     * running test's application.
     */
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The next activity the app started, waiting for it. */
    fun awaitStarted(what: String, timeoutMs: Long = 15_000): Intent {
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, and the also block keeps it, so each
        // start is handed out only once.
        awaitUntil(what, timeoutMs) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /**
     * Delegates to the view-based texts from support, starting at the window's decor view.
     */
    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Both DataStores live for the whole JVM: each test starts from a fresh install. */
    fun freshInstall() {
        // Cleared off the main thread while its looper keeps running: the app's own coroutines may
        // still need it, and a blocked main thread has been seen to stall the edit.
        val cleared = kotlinx.coroutines.GlobalScope.launch(kotlinx.coroutines.Dispatchers.IO) {
            app.appDataStore.edit { it.clear() }
            app.userDataStore.edit { it.clear() }
        }
        awaitUntil("the stores cleared") { cleared.isCompleted }
        // Also forgets recorded starts, so a test's first awaitStarted can't return an activity
        // started before the test.
        shadowOf(app).clearNextStartedActivities()
    }
}

/** Forgets activities started so far. */
internal fun StartUi.freshStarts() = shadowOf(app).clearNextStartedActivities()

/**
 * Launches RoutingActivity from the launcher and answers the screen it starts. When the app locale
 * isn't in force yet, the first launch only sets Persian and returns (the system would recreate the
 * activity): then it is launched again, as after that recreation.
 */
internal fun StartUi.routeFromLauncher(): android.content.Intent {
    // An explicit launcher intent, the same as in RoutingStartTest and StartApp.
    val launcher = android.content.Intent(android.content.Intent.ACTION_MAIN)
        .addCategory(android.content.Intent.CATEGORY_LAUNCHER)
        .setClass(app, net.ralterex.medad.intro.RoutingActivity::class.java)
    val first = org.robolectric.Robolectric.buildActivity(net.ralterex.medad.intro.RoutingActivity::class.java, launcher).setup().get()
    // The routing view model is made only when onCreate went past the locale step.
    val routing = net.ralterex.medad.intro.RoutingActivity::class.java.getDeclaredField("viewModel\$delegate")
        .apply { isAccessible = true }.get(first) as Lazy<*>
    // An uninitialised lazy means onCreate returned at the locale step, so a second launch plays
    // the recreation.
    if (!routing.isInitialized()) {
        org.robolectric.Robolectric.buildActivity(net.ralterex.medad.intro.RoutingActivity::class.java, launcher).setup()
    }
    // The longer 30-second timeout allows for routing that waits on store reads. This returns the
    // first start still in the queue.
    return awaitStarted("RoutingActivity's next screen", 30_000)
}
