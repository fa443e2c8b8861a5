/*
 * Collects searchViewModel.instituteUri into a kind 0 collector, which marks the course type as
 * institute, opens a crop dialog and starts a prefetch.
 */
package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class InstituteUriObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.searchViewModel.instituteUri.collect(PrivoNoCollector(fragment, kind = 0))
    }
}
