package course.accessesmanagement.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

// Renders every access plans state; the collection never completes on its own.
class ObserveAccessesState(val fragment: ManageAccessesFragment) : suspend (CoroutineScope) -> Unit {

    /**
     * Kind 0 selects state rendering in the collector.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.accessPlansState.collect(AccessesStateCollector(fragment, 0))
    }
}
