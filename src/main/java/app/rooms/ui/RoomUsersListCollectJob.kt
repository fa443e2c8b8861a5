/*
 * Coroutine body that collects the users flow into a kind 1 collector that switches the list's
 * views.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersListCollectJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.usersViewModel.usersFlow.flow.collect(RoomUsersUiCollector(fragment, 1))
    }
}
