/*
 * Builds one intent for the routing activity and starts it. CLEAR_TASK together with NEW_TASK
 * finishes every activity in the task first, so the routing screen starts alone.
 */
package app.routing

import android.content.Context
import android.content.Intent
import net.ralterex.medad.intro.RoutingActivity

/**
 * Starts the routing (launcher) screen: used to restart the app and as the target of upload
 * notifications.
 */
class RoutingNavigator {

    /** The intent that opens the routing screen in a fresh task. */
    fun routingIntent(context: Context): Intent =
        Intent(context, RoutingActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

    /** Clears the task and starts the routing screen, which decides the first screen again. */
    fun navigateToRestart(context: Context) {
        // Any Context works here, because the intent carries NEW_TASK.
        context.startActivity(routingIntent(context))
    }
}
