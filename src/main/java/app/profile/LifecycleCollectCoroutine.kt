package app.profile

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.user_profile.ActiveDevicesFragment

/**
 * Collects the devices screen flows while the fragment is at least started.
 */
class LifecycleCollectCoroutine(
    val fragment: ActiveDevicesFragment
) {
    suspend fun run() {
        // Both collections are cancelled when the fragment drops below STARTED and restart on its
        // return, so the current state is rendered again each time.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Collect UI state updates and one-off events
                    launch {
                        ObserveDevicesCoroutine(fragment).run()
                    }
                    // A separate child coroutine is needed because collect suspends until the flow
                    // ends, so a second collect in the same coroutine would never start.
                    launch {
                        CollectDevicesCoroutine(fragment).run()
                    }
                }
    }
}
