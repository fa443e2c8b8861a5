/*
 * Coroutine body that collects the header flow into a kind 2 RoomUsersUiCollector, which shows
 * each SortItem's title.
 */
package app.rooms.ui

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersHeaderCollectJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.usersViewModel.headerFlow.flow.collect(RoomUsersUiCollector(fragment, 2))
    }
}
