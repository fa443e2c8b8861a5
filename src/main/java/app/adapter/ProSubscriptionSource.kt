/*
 * Works as a no-argument supplier for one activity: index 0 returns its viewModelStore, index 1
 * returns its default creation extras, and any other index returns its default view model factory.
 */
package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

class ProSubscriptionSource(
    val activity: ProSubscriptionActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> activity.viewModelStore
        1 -> activity.defaultViewModelCreationExtras
        else -> activity.defaultViewModelProviderFactory
    }
}
