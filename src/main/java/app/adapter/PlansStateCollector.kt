/*
 * Collects the view model's plans into ProSubscriptionObserver mode 1, which fills the list in the
 * open plans sheet.
 */
package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class PlansStateCollector(private val activity: ProSubscriptionActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().plans.collect(ProSubscriptionObserver(activity, 1))
    }
}
