/*
 * Marks integrity as VERIFYING, then runs the repository's startup check or records BYPASSED
 * according to the stored preference; any exception, from the preference read or the check, ends
 * in NETWORK_ERROR.
 */
package app.remote

import app.security.IntegrityStatus
import kotlinx.coroutines.flow.first

// ── Startup Integrity Check ──

class AutoRefreshCoroutine(

    val repository: SecurityRepository
) {

    suspend operator fun invoke() {

        repository.securityState.value = IntegrityStatus.VERIFYING

        try {

            // A null preference value counts as enabled.
            val forceEnabled = repository.appPreferences.startupCheckEnabled.first() ?: true

            if (forceEnabled) {

                repository.runStartupCheck()

            } else {

                repository.securityState.value = IntegrityStatus.BYPASSED
            }

        } catch (e: Exception) {

            repository.securityState.value = IntegrityStatus.NETWORK_ERROR
        }
    }
}
