/*
 * Index 0 returns the activity's default view model factory, 1 its view model store, and any other
 * index its default creation extras.
 */
package app.intro

import net.ralterex.medad.intro.RoutingActivity

class RoutingActivityAccessor(
    private val activity: RoutingActivity,
    private val index: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (index) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
}
