/*
 * Sets each sort state from sessionsViewModel as the header adapter's sort title.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomSessionsFragment

private suspend fun RoomSessionsFragment.RoomSessionsErrorCollector() {
    sessionsViewModel.sortStateFlow.flow.collect { sort ->
        headerAdapter.setSortTitle(sort.title)
    }
}
