/*
 * Collects the registration event flow into a kind-1 RegistrationEventCollector, suspending while
 * collection runs.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.auth.RegistrationDetailsFragment

suspend fun CoroutineScope.RegistrationEffectCollector(fragment: RegistrationDetailsFragment) {
    fragment.registrationViewModel.eventFlow.collect(RegistrationEventCollector(1, fragment))
}
