/*
 * A plan with optional badge, duration, full and final amounts as Long, and discount as text.
 */
package app.model

data class SubscriptionPlan(
    val id: Int,
    val title: String,
    val badge: String?,
    val badgeColor: String?,
    val duration: Int,
    val amount: Long,
    val finalAmount: Long,
    val discountPercentage: String
)
