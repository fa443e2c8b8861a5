/*
 * Runs both phone-auth collectors in parallel while the fragment is at least STARTED. Both are
 * cancelled when it stops and relaunched when it starts again.
 */
package app.auth

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.auth.PhoneAuthFragment

suspend fun PhoneAuthFragmentCollector(fragment: PhoneAuthFragment) {
    fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { PhoneAuthFlowCollector(fragment) }
        launch { PhoneAuthEffectCollector(fragment) }
    }
}
