/*
 * Collects the details UI state with the kind-0 header-loading collector, suspending while it
 * runs.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsFragment

suspend fun observeRoomDetails(v: RoomDetailsFragment) {
    v.detailsViewModel.uiState.collect(RoomDetailsCollector(v, 0))
}
