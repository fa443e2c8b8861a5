package app.fragments.hilt

import android.os.Bundle
import K1.y_2

data class ActionToContentsContainer(
    val chapterId: Int,
) : y_2 {
    // Navigation action id
    override fun b(): Int = 2131361902

    /**
     * The chapterId is the only argument carried to the destination.
     */
    override fun a(): Bundle =
        Bundle().apply {
            putInt("chapterId", chapterId)
        }

    override fun toString(): String = "ActionManageContentOfflineVideoToManageContentsContainer(chapterId=$chapterId)"
}
