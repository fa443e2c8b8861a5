package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.entry.RoomSessionsFragment

class RoomSessionsStartedCollector(
    private val fragment: RoomSessionsFragment
) {
    suspend fun run() {
        // Launches again each time the fragment reaches STARTED and cancels it on stop.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RoomSessionsLauncher(fragment).run(this)
        }
    }
}
