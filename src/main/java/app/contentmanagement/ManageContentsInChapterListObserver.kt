/*
 * Adapts ObserveContentsJob to a suspend function of a coroutine scope, so the chapter screen can
 * hand it to a builder that runs it while the screen is started.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsInChapterFragment

/** Launched while the screen is started: collects the open chapter's contents into the list (ObserveContentsJob). */
class ManageContentsInChapterListObserver(
    private val fragment: ManageContentsInChapterFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope given by the launcher is passed on to the job.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        ObserveContentsJob(fragment)(scope)
    }
}
