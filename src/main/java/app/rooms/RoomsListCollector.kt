/*
 * Forwards every loadFlow item to RoomsStateCollector2 in mode 0, suspending while collection
 * lasts.
 */
package app.rooms

import net.ralterex.medad.rooms.RoomsHomeFragment

class RoomsListCollector(
    private val fragment: RoomsHomeFragment
) {

    suspend fun collect() {

        fragment.viewModel.loadFlow
            .collect(RoomsStateCollector2(fragment, 0))
    }
}
