/*
 * Runs the registration state and event collectors side by side while the fragment is at least
 * STARTED. Both are cancelled when it drops below that state.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.auth.RegistrationDetailsFragment

suspend fun RegistrationDetailsCollector(fragment: RegistrationDetailsFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { RegistrationFlowCollector(fragment) }
        launch { RegistrationEffectCollector(fragment) }
    }
}
