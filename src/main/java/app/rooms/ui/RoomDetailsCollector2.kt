/*
 * Suspends the caller while collecting each event from sessionsViewModel's event store.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsFragment

private suspend fun RoomDetailsFragment.RoomDetailsCollector() {
    sessionsViewModel.eventStore.flow.collect { event ->
        when (event) {
            else -> {}
        }
    }
}
