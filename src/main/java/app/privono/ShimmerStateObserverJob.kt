package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.photo into a kind 3 collector, which shows a picked bitmap in place of
 * the avatar or falls back to the avatar on null.
 */
class ShimmerStateObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Suspends until the flow completes or the calling coroutine is cancelled.
        fragment.searchViewModel.photo.collect(PrivoNoCollector(fragment, kind = 3))
    }
}
