/*
 * Coroutine body that collects the event store's flow into a kind 0 collector that shows
 * snackbars.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersMessageCollectJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.usersViewModel.eventStore.flow.collect(RoomUsersUiCollector(fragment, 0))
    }
}
