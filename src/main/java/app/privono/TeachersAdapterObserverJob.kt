package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.teachers into a kind 6 collector, which submits each emitted instructor
 * list to the fragment's teachersAdapter.
 */
class TeachersAdapterObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.searchViewModel.teachers.collect(PrivoNoCollector(fragment, kind = 6))
    }
}
