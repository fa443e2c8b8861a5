/*
 * Feeds every loading flag the participants view model emits into SessionCall.collector,
 * suspending while that flow stays open.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.SessionParticipantsFragment

class ParticipantsStateCollector(
    private val fragment: SessionParticipantsFragment
) {
    suspend fun run() {
        fragment.participantsViewModel.loadingFlagFlow.collect(SessionCall.collector)
    }
}
