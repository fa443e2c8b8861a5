/*
 * Collects the view model's room details state, rendering each value through collector kind 0.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

suspend fun RoomDetailsOperatorFragment.runRoomDetailsLoad() {
            viewModel.roomDetailsState.collect(
                RoomDetailsUiCollector(this@runRoomDetailsLoad, 0)
            )
}
