/*
 * Adapts ObserveSelectedCourseCoroutine to a suspend function of a coroutine scope, so the
 * curriculum screen collects its events while it is started.
 */
package app.contentmanagement

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

/** Launched while the screen is started: collects the view model's one-off events into snackbars (ObserveSelectedCourseCoroutine). */
class ManageContentsStateObserver(
    private val fragment: ManageContentsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A new coroutine object is built on each launch and run. The launcher's scope is not
        // used.
        ObserveSelectedCourseCoroutine(fragment).run()
    }
}
