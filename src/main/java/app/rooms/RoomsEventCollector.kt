/*
 * Forwards every deleteFlow item to RoomsStateCollector2 in mode 2, suspending while collection
 * lasts.
 */
package app.rooms

import net.ralterex.medad.rooms.RoomsHomeFragment

class RoomsEventCollector(
    private val fragment: RoomsHomeFragment
) {

    suspend fun collect() {

        fragment.viewModel.deleteFlow
            .collect(RoomsStateCollector2(fragment, 2))
    }
}
