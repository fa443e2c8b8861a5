package course.accessesmanagement.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

// Handles the view model's one-off events; the collection never completes on its own.
class ObserveAccessEvents(val fragment: ManageAccessesFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 1 routes the values to event handling in the collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.events.collect(AccessesStateCollector(fragment, 1))
    }
}
