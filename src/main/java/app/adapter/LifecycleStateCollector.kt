/*
 * Runs LifecycleSubscriptionBlock on the activity each time it reaches STARTED, and cancels that
 * run when it falls below STARTED.
 */
package app.adapter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class LifecycleStateCollector(private val activity: ProSubscriptionActivity) {
    suspend operator fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED, LifecycleSubscriptionBlock(activity))
    }
}
