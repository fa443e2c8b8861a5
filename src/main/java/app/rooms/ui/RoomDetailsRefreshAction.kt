/*
 * Collects the view model's event store through collector kind 1, the snackbar-and-finish branch.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

suspend fun RoomDetailsOperatorFragment.runRoomDetailsRefresh() {
            viewModel.eventStore.collect(
                RoomDetailsUiCollector(this@runRoomDetailsRefresh, 1)
            )
}
