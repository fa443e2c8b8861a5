/*
 * Collects the phone-auth event flow into a kind-1 PhoneAuthEventCollector, suspending while
 * collection runs.
 */
package app.auth

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.auth.PhoneAuthFragment

suspend fun CoroutineScope.PhoneAuthEffectCollector(fragment: PhoneAuthFragment) {
    fragment.phoneAuthViewModel.eventFlow.collect(PhoneAuthEventCollector(1, fragment))
}
