/*
 * A navigation action from the items screen to the sub-items screen that carries the chapter id.
 */
package app.contentmanagement

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

class ManageItemsToSubItemsAction(
    val chapterId: String
) : NavDirections {
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The id is stored under the key chapterId, which the destination must read with that
            // exact key.
            result.putString("chapterId", this.chapterId)
            return result
        }

    override val actionId: Int
        get() = R.id.action_manageItemsFragment_to_manageSubItemsFragment

    /**
     * Equality and the hash depend only on chapterId, so two actions for the same chapter are
     * interchangeable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageItemsToSubItemsAction) return false
        if (chapterId != other.chapterId) return false
        return true
    }

    override fun hashCode(): Int {
        return chapterId.hashCode()
    }

    override fun toString(): String {
        return "ActionManageItemsFragmentToManageSubItemsFragment(chapterId=$chapterId)"
    }
}
