/*
 * Fetches the subscription status and builds a SubscriptionStatus, filling each missing field with
 * a default.
 */
package app.remote

import app.model.SubscriptionStatus

suspend fun fetchSubscriptionStatus(repository: ApiClients): SubscriptionStatus {
    val data = repository.apiService.getSubscriptionStatus().data

    if (data == null) {
        return SubscriptionStatus(isPro = false, expiresAt = "", daysRemaining = 0)
    }

    // Only an explicit true counts as pro, and day text that does not parse becomes 0.
    return SubscriptionStatus(
        isPro = data.isPro == true,
        expiresAt = data.expiresAt ?: "",
        daysRemaining = data.daysRemaining?.toIntOrNull() ?: 0
    )
}
