package app.privono

import kotlinx.coroutines.CoroutineScope

import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

/**
 * Collects searchViewModel.avatar into a kind 2 collector, which renders the avatar only while no
 * photo is set.
 */
class SettingsStateObserverJob(private val fragment: PrivoNoFragment) : suspend (CoroutineScope) -> Unit {
    /** The form PrivoNoStartLambda launches it in. */
    constructor(fragment: PrivoNoFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) : this(fragment)

    /**
     * Ignores the scope and delegates to the no-argument invoke below.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        fragment.searchViewModel.avatar.collect(PrivoNoCollector(fragment, kind = 2))
    }
}
