/*
 * Runs the room details work only while the fragment is at least started: repeatOnLifecycle starts
 * the block each time the lifecycle reaches STARTED and cancels it when it drops below, and the
 * block builds a RoomDetailsLauncher and calls launch.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsLifecycleCollector(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    /** The form a launch block takes; [continuation] is unused. */
    constructor(operator: RoomDetailsOperatorFragment, continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        operator.repeatOnLifecycle(Lifecycle.State.STARTED) {
            RoomDetailsLauncher(operator).launch()
        }
    }
}
