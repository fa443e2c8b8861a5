/*
 * Forwards every createFlow item to RoomsStateCollector2 in mode 1, suspending while collection
 * lasts.
 */
package app.rooms

import net.ralterex.medad.rooms.RoomsHomeFragment

class RoomsStateCollector(
    private val fragment: RoomsHomeFragment
) {

    suspend fun collect() {

        fragment.viewModel.createFlow
            .collect(RoomsStateCollector2(fragment, 1))
    }
}
