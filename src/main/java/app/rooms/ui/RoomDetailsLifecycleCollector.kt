package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsLifecycleCollector(private val operator: RoomDetailsOperatorFragment) {
    suspend fun collect() {
        // The launcher runs each time the fragment reaches STARTED and is cancelled when it drops
        // below STARTED.
        operator.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RoomDetailsLauncher(operator).launch()
        }
    }
}
