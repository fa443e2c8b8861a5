package app.rooms.ui

import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

/**
 * Forwards every item of the view model's event store to the shared UI collector in its mode 2
 * branch.
 */
class RoomDetailsOperatorCollector(private val operator: RoomDetailsOperatorFragment) {
    suspend fun collect() {
        operator.viewModel.eventStore.collect(RoomDetailsUiCollector(operator, 2))
    }
}
