/*
 * Starts collecting the contents state each time the fragment reaches STARTED. repeatOnLifecycle
 * cancels the launched collector when the fragment drops below STARTED and relaunches it on the
 * next start.
 */
package app.contentmanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.course_management.contentsManagement.ManageContentsFragment

class CollectWhenStartedCoroutine(private val fragment: ManageContentsFragment) {
    suspend fun run() {
        with(fragment) {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { ObserveContentsCoroutine2(fragment).run() }
            }
        }
    }

}
