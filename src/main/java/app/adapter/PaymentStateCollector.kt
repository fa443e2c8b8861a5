/*
 * Collects the view model's eventStore into ProSubscriptionObserver mode 3, which handles each
 * value as an AccessEvent.
 */
package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class PaymentStateCollector(private val activity: ProSubscriptionActivity) {
    suspend operator fun invoke() {
        activity.getViewModel().eventStore.collect(ProSubscriptionObserver(activity, 3))
    }
}
