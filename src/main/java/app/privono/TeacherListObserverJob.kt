package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.teacherUri into a kind 5 collector, which marks the course type as
 * teacher, opens a crop dialog and starts a pending prefetch.
 */
class TeacherListObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    /**
     * Ignores the scope and delegates to the no-argument invoke below.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.searchViewModel.teacherUri.collect(PrivoNoCollector(fragment, kind = 5))
    }
}
