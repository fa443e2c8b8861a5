/*
 * Forwards every eventStore item to RoomsStateCollector2 in mode 3, suspending while collection
 * lasts.
 */
package app.rooms

import net.ralterex.medad.rooms.RoomsHomeFragment

class RoomsErrorCollector(
    private val fragment: RoomsHomeFragment
) {

    suspend fun collect() {

        fragment.viewModel.eventStore
            .collect(RoomsStateCollector2(fragment, 3))
    }
}
