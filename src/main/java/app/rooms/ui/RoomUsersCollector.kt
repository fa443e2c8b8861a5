/*
 * Collects the users view model's feed, passing each emission to a SuspendingCollector built from
 * the fragment, repository and dispatcher. The call suspends for as long as the feed runs.
 */
package app.rooms.ui

import app.layouts.ContentItemBinding
import app.flow.SuspendingCollector
import androidx.appcompat.app.AlertDialog
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class RoomUsersCollector(
    private val fragment: RoomUsersFragment,
    private val repository: ContentItemBinding,
    private val dispatcher: AlertDialog
) {
    suspend fun run() {
        fragment.getUsersViewModel().feedHolder.feed.collect(SuspendingCollector(fragment, repository, dispatcher))
    }
}
