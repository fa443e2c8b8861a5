package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsStateCollector(private val operator: RoomDetailsOperatorFragment) {
    suspend fun collect() {
        // Forwards each combined filter value to the shared UI collector in mode 5.
        val viewModel = operator.roomViewModel
        viewModel.filterCombiner.collect(RoomDetailsUiCollector(operator, 5))
    }
}
