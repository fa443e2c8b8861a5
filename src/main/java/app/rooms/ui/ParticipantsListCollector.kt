/*
 * Collects the participants view model's joinState flow into an observer built with code 2.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class ParticipantsListCollector(
    private val fragment: SessionParticipantsFragment
) {
    suspend fun run() {
        // Suspends for as long as joinState keeps emitting.
        fragment.participantsViewModel.joinState
            .collect(SessionParticipantsUiObserver(fragment, 2))
    }
}
