/*
 * Runs ManageContentsInChapterLoadCoroutine each time the fragment's lifecycle reaches STARTED,
 * and cancels it when the lifecycle drops below STARTED. invoke suspends until the lifecycle is
 * destroyed.
 */
package app.contentmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

class StartedStateCollector(val fragment: ManageContentsInChapterFragment) {

    suspend operator fun invoke() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ManageContentsInChapterLoadCoroutine(fragment))
    }
}
