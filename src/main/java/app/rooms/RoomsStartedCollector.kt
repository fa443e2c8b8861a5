/*
 * Runs the rooms home collectors only while the fragment's view is STARTED.
 */
package app.rooms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.RoomsHomeFragment

class RoomsStartedCollector(private val fragment: RoomsHomeFragment) {
    /**
     * The block is cancelled on stop and launched again on each restart.
     */
    suspend fun run() = fragment.viewLifecycleOwner.repeatOnLifecycle(
        Lifecycle.State.STARTED
    ) { RoomsHomeCollectorsCoroutine(fragment, null).invoke(this, null) }
}
