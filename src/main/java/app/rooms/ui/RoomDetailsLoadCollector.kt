package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsLoadCollector(private val operator: RoomDetailsOperatorFragment) {
    suspend fun collect() {
        // Forwards each scope value to the shared UI collector in mode 4, suspending until the
        // flow completes or is cancelled.
        val viewModel = operator.viewModel
        viewModel.scopeFlow.collect(RoomDetailsUiCollector(operator, 4))
    }
}
