/*
 * Whether the user is pro, when that ends and how many days remain.
 */
package app.model

data class SubscriptionStatus(
    val isPro: Boolean,
    val expiresAt: String,
    val daysRemaining: Int,
)
