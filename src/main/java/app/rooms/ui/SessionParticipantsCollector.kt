/*
 * Sends each participants event to a SessionParticipantsUiObserver built with mode 0.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

private suspend fun SessionParticipantsFragment.SessionParticipantsCollector() {
    participantsViewModel.eventStore.flow.collect(SessionParticipantsUiObserver(this, 0))
}
