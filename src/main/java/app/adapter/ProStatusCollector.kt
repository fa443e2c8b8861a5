/*
 * Collects the view model's proStatus into ProSubscriptionObserver mode 0, which renders the main
 * status screen.
 */
package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class ProStatusCollector(private val activity: ProSubscriptionActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().proStatus.collect(ProSubscriptionObserver(activity, 0))
    }
}
