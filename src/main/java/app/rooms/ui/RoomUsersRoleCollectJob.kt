/*
 * Coroutine body that collects the role flow into a kind 3 collector that rebuilds the filter
 * chips.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersRoleCollectJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.usersViewModel.roleFlow.flow.collect(RoomUsersUiCollector(fragment, 3))
    }
}
