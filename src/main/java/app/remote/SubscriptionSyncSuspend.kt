/*
 * Fetches subscription plans, maps each one to a SubscriptionPlan and emits the wrapped result to
 * the given collector, whether it succeeded or failed.
 */
package app.remote

import app.result.ApiResult
import app.model.SubscriptionPlan
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun syncSubscriptions(collectedValue: FlowCollector<ApiResult<List<SubscriptionPlan>>>, repository: ApiClients) {
    val result = safeApiCall(repository.gson) {
        // A response without data yields an empty list, not an error.
        repository.apiService.getSubscriptionPlans().data?.map {
            // Missing numbers become zero and missing text becomes empty, while the badge fields
            // stay null.
            SubscriptionPlan(
                id = it.id ?: 0,
                title = it.title ?: "",
                badge = it.badge,
                badgeColor = it.badgeColor,
                duration = it.duration ?: 0,
                amount = it.amount?.toLong() ?: 0L,
                finalAmount = it.finalAmount?.toLong() ?: 0L,
                discountPercentage = it.discountPercentage ?: ""
            )
        } ?: emptyList()
    }
    collectedValue.emit(result)

}
