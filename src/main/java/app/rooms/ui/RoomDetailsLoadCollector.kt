/*
 * Feeds each value of the view model's scopeFlow to a RoomDetailsUiCollector built with mode 4; as
 * a suspend function of CoroutineScope it can be handed straight to a launch call, which then runs
 * collect.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomDetailsOperatorFragment

class RoomDetailsLoadCollector(private val operator: RoomDetailsOperatorFragment) : suspend (CoroutineScope) -> Unit {
    /** The form a launch block takes; [continuation] is unused. */
    constructor(operator: RoomDetailsOperatorFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(operator)

    override suspend fun invoke(scope: CoroutineScope) = collect()

    suspend fun collect() {
        val viewModel = operator.viewModel
        viewModel.scopeFlow.collect(RoomDetailsUiCollector(operator, 4))
    }
}
