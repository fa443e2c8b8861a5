/*
 * Collects the registration state into a kind-0 RegistrationEventCollector, which toggles the
 * submit button's loading look.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.auth.RegistrationDetailsFragment

suspend fun CoroutineScope.RegistrationFlowCollector(fragment: RegistrationDetailsFragment) {
    fragment.registrationViewModel.state.collect(RegistrationEventCollector(0, fragment))
}
