/*
 * Collects the view model's plansList into ProSubscriptionObserver mode 2, the branch that drives
 * the confirm button and the checkout sheet.
 */
package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class PlansListCollector(private val activity: ProSubscriptionActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().plansList.collect(ProSubscriptionObserver(activity, 2))
    }
}
