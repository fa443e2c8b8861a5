/*
 * Collects the phone-auth UI state into a kind-0 PhoneAuthEventCollector, which toggles the submit
 * button's loading look.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.auth.PhoneAuthFragment

suspend fun CoroutineScope.PhoneAuthFlowCollector(fragment: PhoneAuthFragment) {
    fragment.phoneAuthViewModel.uiState.collect(PhoneAuthEventCollector(0, fragment))
}
