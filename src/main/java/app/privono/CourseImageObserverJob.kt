/*
 * Collects searchViewModel.saveAction into a kind 8 collector, which sets the submit button's
 * loading state from each emitted state.
 */
package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class CourseImageObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    /**
     * Ignores the scope and delegates to the no-argument invoke below.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.searchViewModel.saveAction.collect(PrivoNoCollector(fragment, kind = 8))
    }
}
