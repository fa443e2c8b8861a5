/*
 * Runs ParticipantsLauncher each time the fragment reaches STARTED.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class ParticipantsStartedCollector(
    private val fragment: SessionParticipantsFragment
) {
    suspend fun run() {
        // The block is cancelled when the lifecycle drops below STARTED and relaunched on the next
        // start; run returns only once the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ParticipantsLauncher(fragment).run(this)
        }
    }
}
