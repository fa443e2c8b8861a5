/*
 * Adapts ObserveContentsCoroutine2 to a suspend function of a coroutine scope, so the curriculum
 * screen runs its list collection while it is started.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

/** Launched while the screen is started: collects the curriculum state into the list (ObserveContentsCoroutine2). */
class ManageContentsListObserver(
    private val fragment: ManageContentsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The scope is not passed on; the coroutine object is built per launch and run.
        ObserveContentsCoroutine2(fragment).run()
    }
}
