/*
 * Collects the participants view model's items flow into an observer built with code 3.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class ParticipantsCountCollector(
    private val fragment: SessionParticipantsFragment
) {
    suspend fun run() {
        // Suspends until the flow completes or the caller is cancelled.
        fragment.participantsViewModel.items
            .collect(SessionParticipantsUiObserver(fragment, 3))
    }
}
