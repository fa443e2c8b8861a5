/*
 * Turns values from the view model's three navigation queues into navigation away from the
 * contents container. Each queue is collected with its own instance, and the kind fixed at
 * construction picks the destination.
 */
package app.contentmanagement

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.ManageContentsContainerFragment

/**
 * The container's side of the view model's three queues: kind 0 (requestQueue, Unit) opens the
 * new-content dashboard, kind 1 (retryQueue, a video content's id) the recorded-video editor,
 * kind 2 (tickerQueue, an online content's id) the online-session editor.
 */
class QueueCollector(private val fragment: ManageContentsContainerFragment, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The controller is looked up for every value, so the fragment must still be attached to a
        // navigation host when a value arrives.
        val navController = fragment.findNavController()
        when (kind) {
            // Kind 0 ignores the emitted value, since Unit carries nothing.
            0 -> navController.navigate(R.id.action_manageContentsContainerFragment_to_newContentDashboardFragment)
            // From kind 1 on the value must be a String id or the cast throws. Any kind past 1
            // takes the online-session branch.
            1 -> navController.navigate(ActionToOfflineVideoFragment(value as String))
            else -> navController.navigate(ActionToOnlineSessionFragment(value as String))
        }
    }
}
