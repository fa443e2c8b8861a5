package app.adapter

import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

/**
 * Zero-argument callback that picks one activity member by index; any index other than 0 or 1
 * falls through to h().
 */
class ProSubscriptionSource(
    val activity: ProSubscriptionActivity,
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? = when (index) {
        0 -> with(activity) { g() }
        1 -> with(activity) { i() }
        else -> with(activity) { h() }
    }
}
