/*
 * Navigation direction from the user list to a member's details, passing memberId as an Int
 * argument. As a data class, directions with the same memberId are equal.
 */
package app.usermanagement

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

data class ManageUserDetailsAction(
    val memberId: Int,
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_manageUsersFragment_to_manageUserDetailsFragment

    /**
     * A new Bundle is built on each read.
     */
    override val arguments: Bundle
        get() =
            Bundle().apply {
                putInt("memberId", this@ManageUserDetailsAction.memberId)
            }

    override fun toString(): String = "ActionManageUsersFragmentToManageUserDetailsFragment(memberId=$memberId)"
}
