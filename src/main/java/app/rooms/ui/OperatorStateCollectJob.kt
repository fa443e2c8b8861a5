/*
 * Coroutine body that collects the users view model's operator flow into the shared
 * SessionCall.operatorStateCollector, suspending until that flow completes or the coroutine is
 * cancelled.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class OperatorStateCollectJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.usersViewModel.operatorFlow.flow.collect(SessionCall.operatorStateCollector)
    }
}
