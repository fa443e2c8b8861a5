/*
 * Describes navigation from the manage-content screen to the offline video screen, with one
 * optional content id as its only argument. Two instances are equal exactly when their content ids
 * match.
 */
package app.contentmanagement

import android.os.Bundle
import androidx.navigation.NavDirections
import net.ralterex.medad.R

class ActionToOfflineVideoFragment(
    val contentId: String?
) : NavDirections {
    /**
     * Each read builds a new Bundle, so editing the returned Bundle never changes this object. A
     * null id is stored as a null string under the "contentId" key.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putString("contentId", this@ActionToOfflineVideoFragment.contentId) }

    override val actionId: Int
        get() = R.id.actionManageContentFragmentToManageContentOfflineVideoFragment

    override fun toString(): String {
        return "ActionManageContentFragmentToManageContentOfflineVideoFragment(contentId=$contentId)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionToOfflineVideoFragment) return false

        return contentId == other.contentId
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which keeps hashCode consistent with equals for two null ids.
        return contentId?.hashCode() ?: 0
    }
}
