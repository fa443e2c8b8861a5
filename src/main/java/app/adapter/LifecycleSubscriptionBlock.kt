/*
 * Starts four collectors as sibling coroutines in the given scope and returns without waiting for
 * them. They run concurrently and are cancelled together when that scope ends.
 */
package app.adapter

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

/**
 * The block run while the subscription screen is STARTED: status, plans, purchase state and
 * events are collected side by side.
 */
internal class LifecycleSubscriptionBlock(
    private val activity: ProSubscriptionActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { ProStatusCollector(activity)() }
        scope.launch { PlansStateCollector(activity)() }
        scope.launch { PlansListCollector(activity)() }
        scope.launch { PaymentStateCollector(activity)() }
    }
}
