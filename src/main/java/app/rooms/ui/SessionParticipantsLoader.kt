/*
 * Sends each participants load state to a SessionParticipantsUiObserver built with mode 1.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

private suspend fun SessionParticipantsFragment.SessionParticipantsLoader() {
    participantsViewModel.loadStateFlow.flow.collect(SessionParticipantsUiObserver(this, 1))
}
