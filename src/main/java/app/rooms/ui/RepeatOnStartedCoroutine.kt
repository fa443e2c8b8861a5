/*
 * Reruns the container launch work each time the activity reaches STARTED, cancelling it when it
 * falls below.
 */
package app.rooms.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.rooms.entry.RoomDetailsContainerActivity

suspend fun RoomDetailsContainerActivity.repeatOnStartedCoroutine() {
        repeatOnLifecycle(Lifecycle.State.STARTED) {
            containerLaunchCoroutine()
        }
    }
