package app.remote

import app.domain.CacheFlushSource
import app.flow3.IntegrityState
import app.flow3.IntegrityTokenFetcher
import app.security.IntegrityStatus
import kotlinx.coroutines.CoroutineScope
import security.guard.RootCheckObserver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * SecurityRepository
 *
 * Exposes the security state of [LocalSecurityManager] and runs the startup check
 * against the remote security data source, publishing its outcome in [eventFlow].
 */
class SecurityRepository(
    val appPreferences: CacheFlushSource,
    localSecurityManager: RootCheckObserver,
    private val remoteSecurityDataSource: IntegrityTokenFetcher
) {
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // requestToken waits until the integrity provider is prepared (or has failed).
        IntegrityState.prepare()
    }

    /**
     * Startup check: requests a token for a fresh nonce, updates the preferences and
     * publishes the result. Failures are reported through [eventFlow], not thrown.
     */
    suspend fun runStartupCheck() {
        // Any exception from the token request or the preference update ends here, so callers only
        // ever see it as an event.
        try {
            // 1. Generate Nonce
            val nonce = "acme_startup_check_${System.currentTimeMillis()}"

            // 2. Fetch Token from the remote data source
            remoteSecurityDataSource.requestToken(nonce)

            // 3. Save to Local Storage
            appPreferences.updateFlag()

            // Set only after both the token request and the flag update have completed without
            // throwing.
            _eventFlow.value = SecurityEvent.RemoteConnected
            securityState.value = IntegrityStatus.VERIFIED
        } catch (e: Exception) {
            _eventFlow.value = SecurityEvent.RemoteError
            // A refused or failed request leaves the check unverified.
            securityState.value = IntegrityStatus.NETWORK_ERROR
        }
    }

    val securityState = MutableStateFlow(IntegrityStatus.IDLE)
    /**
     * Holds Idle until runStartupCheck finishes, and keeps just the latest outcome.
     */
    private val _eventFlow = MutableStateFlow<SecurityEvent>(SecurityEvent.Idle)
    val eventFlow: StateFlow<SecurityEvent> = _eventFlow.asStateFlow()
}
