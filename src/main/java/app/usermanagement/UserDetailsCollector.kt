/*
 * Runs UserDetailsLaunchCoroutine each time the fragment reaches STARTED and cancels it when the
 * fragment drops below STARTED. The call suspends until the lifecycle is destroyed.
 */
package app.usermanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.usersManagement.UserDetailsFragment

class UserDetailsCollector(val fragment: UserDetailsFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, UserDetailsLaunchCoroutine(fragment))
    }
}
