/*
 * Runs UserProfileLoader each time the fragment reaches STARTED. repeatOnLifecycle cancels that
 * run when the lifecycle falls below STARTED and suspends until the lifecycle is destroyed.
 */
package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.user_profile.UserProfileFragment

class StartedLifecycleCollector(private val fragment: UserProfileFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) { UserProfileLoader(fragment)(this) }
    }
}
