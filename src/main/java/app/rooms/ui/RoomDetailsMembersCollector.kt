/*
 * Feeds each value of filterFlow on the room view model to a RoomDetailsUiCollector built with
 * mode 3.
 */
package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsMembersCollector(private val operator: RoomDetailsOperatorFragment) {
    suspend fun collect() {
        val viewModel = operator.roomViewModel
        viewModel.filterFlow.collect(RoomDetailsUiCollector(operator, 3))
    }
}
