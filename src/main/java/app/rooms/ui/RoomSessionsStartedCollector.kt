/*
 * While the sessions fragment is STARTED, runs RoomSessionsLauncher directly against the repeat
 * block's scope and continuation.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsStartedCollector(
    private val fragment: RoomSessionsFragment
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The launcher is a coroutine body taking its scope and continuation.
            val scope = this
            // If the launcher returns COROUTINE_SUSPENDED the block waits until it resumes the
            // continuation; any other return value finishes the block at once, and leaving STARTED
            // cancels it.
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> RoomSessionsLauncher(fragment, null).invoke(scope, continuation) }
        }
    }
}
