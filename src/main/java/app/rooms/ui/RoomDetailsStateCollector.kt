/*
 * Feeds each value of filterCombiner on the room view model to a RoomDetailsUiCollector built with
 * mode 5; it can be launched directly as a coroutine block, and invoke ignores the scope it is
 * given.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsStateCollector(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    /** The form a launch block takes; [continuation] is unused. */
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        val viewModel = operator.roomViewModel
        viewModel.filterCombiner.collect(RoomDetailsUiCollector(operator, 5))
    }
}
