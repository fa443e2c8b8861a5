/*
 * Navigation action that carries one chapter id; each read of arguments builds a new Bundle
 * holding it under the key chapterId.
 */
package app.fragments.hilt

import android.os.Bundle
import androidx.navigation.NavDirections as y_2

data class ActionToContentsContainer(
    val chapterId: Int,
) : y_2 {
    // Navigation action id
    override val actionId: Int get() = 2131361902

    override val arguments: Bundle get() =
        Bundle().apply {
            putInt("chapterId", chapterId)
        }

    override fun toString(): String = "ActionManageContentOfflineVideoToManageContentsContainer(chapterId=$chapterId)"
}
