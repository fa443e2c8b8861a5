package app.inject

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.settings.SettingsFragment

private suspend fun SettingsFragment.startedLifecycleContinuation() {
    // collectSettings is cancelled when the fragment drops below STARTED and runs again each time
    // it returns to STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectSettings()
    }
}
