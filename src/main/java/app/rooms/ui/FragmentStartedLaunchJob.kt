/*
 * Coroutine body that runs a RoomUsersLoader for the fragment whenever it is at least STARTED;
 * repeatOnLifecycle cancels that run below STARTED and restarts it later.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.rooms.entry.RoomUsersFragment

class FragmentStartedLaunchJob(private val fragment: RoomUsersFragment) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
            fragment.repeatOnLifecycle(Lifecycle.State.STARTED, RoomUsersLoader(fragment, null))
    }
}
