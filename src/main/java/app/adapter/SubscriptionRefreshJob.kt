/*
 * Switches to the IO dispatcher and runs SubscriptionPurchaseScope with the given index. The
 * apiClients cast throws ClassCastException unless the view model holds an ApiClients.
 */
package app.adapter

import app.remote.ApiClients
import app.remote.SubscriptionPurchaseScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRefreshJob(
    val viewModel: SubscriptionViewModel,
    val index: Int
) {
    suspend operator fun invoke(): Any? = withContext(Dispatchers.IO) {
        SubscriptionPurchaseScope(viewModel.apiClients as ApiClients, index)(this)
    }
}
