/*
 * Collects the activity's view model events into a ViewStateCollector while the activity is at
 * least started, restarting collection after each stop.
 */
package app.intro

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.intro.appkinds.ViewStateCollector
import net.ralterex.medad.intro.RoutingActivity

suspend fun routeStart(activity: RoutingActivity) {
    activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        activity.viewModel.events.collect(
            ViewStateCollector(2, activity),
        )
    }
}
