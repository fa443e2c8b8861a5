/*
 * Runs CollectAccessesFlows each time the fragment reaches STARTED and cancels it when the
 * fragment stops; invoke returns only once the lifecycle is destroyed.
 */
package course.accessesmanagement.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

class ObserveStarted(val fragment: ManageAccessesFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, CollectAccessesFlows(fragment))
    }
}
