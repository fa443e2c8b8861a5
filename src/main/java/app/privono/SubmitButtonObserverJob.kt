package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.submit into a kind 7 collector, which toggles the submit button's
 * loading indicator from each emitted state.
 */
class SubmitButtonObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    /**
     * The scope is ignored; both invoke forms run the same collection.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.searchViewModel.submit.collect(PrivoNoCollector(fragment, kind = 7))
    }
}
