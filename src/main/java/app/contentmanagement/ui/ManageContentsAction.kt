/*
 * Navigation directions object that carries one chapter id to the manage-contents container
 * destination, with value equality on that id.
 */
package app.contentmanagement.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

class ManageContentsAction(
    val chapterId: Int
) : NavDirections {
    override val actionId: Int
        get() = R.id.actionManageContentOnlineSessionToManageContentsContainer

    override val arguments: Bundle
        get() = Bundle().apply {
            // Each access to arguments builds a new Bundle that holds the id under the key
            // "chapterId".
            putInt("chapterId", this@ManageContentsAction.chapterId)
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ManageContentsAction) return false

        // Equality and hashCode depend only on chapterId, so two actions with the same id compare
        // equal.
        return chapterId == other.chapterId
    }

    override fun hashCode(): Int {
        return chapterId.hashCode()
    }

    override fun toString(): String {
        return "ActionManageContentOnlineSessionToManageContentsContainer(" +
                "chapterId=$chapterId" +
                ")"
    }

}
