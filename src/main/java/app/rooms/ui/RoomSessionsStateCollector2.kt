/*
 * Suspends the caller while collecting sessionsViewModel's load state values.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomSessionsFragment

private suspend fun RoomSessionsFragment.RoomSessionsStateCollector() {
    sessionsViewModel.loadStateFlow.flow.collect { }
}
