/*
 * Runs ObserveUiEventsCoroutine only while the fragment is at least STARTED. repeatOnLifecycle
 * starts a fresh collection on each start and cancels it on stop. run itself returns only once the
 * fragment's lifecycle is destroyed.
 */
package app.contentmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.download.ContentsRepository
import app.flow.LambdaDispatcher
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class ObserveUiEventsStarterCoroutine(
    private val fragment: ManageContentsFragment,
    private val contentsRepository: ContentsRepository,
    private val dispatcher: LambdaDispatcher
) {
    suspend fun run() {
        with(fragment) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveUiEventsCoroutine(
                    fragment,
                    contentsRepository,
                    dispatcher
                ).run()
            }
        }
    }
}
