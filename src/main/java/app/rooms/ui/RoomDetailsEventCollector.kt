/*
 * Suspends the caller while collecting sessionsViewModel's loading flag values.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsFragment

private suspend fun RoomDetailsFragment.RoomDetailsEventCollector() {
    sessionsViewModel.loadingFlagFlow.flow.collect { isLoading ->
    }
}
