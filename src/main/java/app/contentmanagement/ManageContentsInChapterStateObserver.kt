/*
 * Adapts LoadContentsJob to a suspend function of a coroutine scope, so the chapter screen can run
 * its event collection while it is started.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/** Launched while the screen is started: collects the view model's one-off events into snackbars (LoadContentsJob). */
class ManageContentsInChapterStateObserver(
    private val fragment: ManageContentsInChapterFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The job does not take the scope; it is simply invoked.
        LoadContentsJob(fragment)()
    }
}
