/*
 * Runs collectSettingsUpdates each time the fragment's view lifecycle reaches STARTED, and cancels
 * it whenever the view drops below STARTED.
 */
package app.privono

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.course_management.privoNo.PrivoNoFragment

suspend fun PrivoNoFragment.collectPrivoNo() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    collectSettingsUpdates(this@collectPrivoNo)
}
