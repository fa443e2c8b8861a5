/*
 * Suspends the caller while collecting sessionsViewModel's loading flag values.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomSessionsFragment

private suspend fun RoomSessionsFragment.RoomSessionsEventCollector() {
    sessionsViewModel.loadingFlagFlow.flow.collect { isLoading ->
    }
}
