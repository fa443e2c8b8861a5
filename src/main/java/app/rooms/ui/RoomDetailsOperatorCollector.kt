/*
 * Feeds each value of the view model's eventStore to a RoomDetailsUiCollector built with mode 2;
 * invoke lets the instance serve as a coroutine block and just runs collect there.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsOperatorCollector(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    /** The form a launch block takes; [continuation] is unused. */
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        operator.viewModel.eventStore.collect(RoomDetailsUiCollector(operator, 2))
    }
}
