package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.eventStore into a kind 1 collector, which shows snackbars or stores a
 * saved teacher's details and navigates.
 */
class TeacherFlowCollectorJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.searchViewModel.eventStore.collect(PrivoNoCollector(fragment, kind = 1))
    }
}
