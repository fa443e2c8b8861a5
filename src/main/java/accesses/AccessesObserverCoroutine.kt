/*
 * Adapts ObserveStarted into a suspend function of a CoroutineScope, so it can be launched as a
 * coroutine block; the second constructor argument is not kept.
 */
package accesses

import course.accessesmanagement.ui.ObserveStarted
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.accessesManagement.ManageAccessesFragment

/**
 * Collects the access-plans screen's state while it is started (ObserveStarted): the plan list
 * (AccessesStateCollector 0: shimmer while loading, the message panel when empty or failed) and the
 * one-off events (AccessesStateCollector 1: error snack, the force-update confirmation, which saves
 * the open form again with force).
 */
class AccessesObserverCoroutine(val fragment: ManageAccessesFragment, @Suppress("UNUSED_PARAMETER") completion: Any?) :
    suspend (CoroutineScope) -> Unit {

    /**
     * Builds a new ObserveStarted for the fragment on every call and runs it in the caller's
     * scope.
     */
    override suspend fun invoke(scope: CoroutineScope) = ObserveStarted(fragment)(scope)
}
