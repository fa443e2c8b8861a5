/*
 * Collects searchViewModel.content into a kind 4 collector, which toggles the loading, error and
 * content views and fills the course fields.
 */
package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

class ContentStateObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    /**
     * The scope is ignored; both invoke forms run the same collection.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.searchViewModel.content.collect(PrivoNoCollector(fragment, kind = 4))
    }
}
