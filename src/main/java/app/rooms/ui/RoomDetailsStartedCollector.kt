/*
 * Runs FragmentLaunchCoroutine for the room details fragment while it is at least STARTED.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.entry.RoomDetailsFragment

class RoomDetailsStartedCollector(
    private val fragment: RoomDetailsFragment
) {
    suspend fun run() {
        // Each return to STARTED launches a fresh block with a new scope.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            FragmentLaunchCoroutine(fragment).run(this)
        }
    }
}
