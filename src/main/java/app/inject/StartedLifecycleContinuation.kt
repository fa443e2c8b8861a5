package app.inject

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.settings.SettingsFragment

internal suspend fun SettingsFragment.startedLifecycleContinuation() {
    // collectSettings is cancelled when the fragment drops below STARTED and runs again each time
    // it returns to STARTED.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        // SettingsInitCoroutine is the coroutine body that launches the three collectors here.
        @Suppress("UNCHECKED_CAST")
        (SettingsInitCoroutine(this@startedLifecycleContinuation, null) as suspend CoroutineScope.() -> Unit)(this)
    }
}
