/*
 * Publishes the result of preparing a Play Integrity token provider into the state flow that the
 * token fetcher reads, so a fetch can wait until preparation has either succeeded or failed.
 */
package app.flow3

import com.google.android.play.core.integrity.StandardIntegrityManager
import kotlinx.coroutines.flow.MutableStateFlow
import stub.integrity.PlayIntegrityStandIn

/** The prepared Play Integrity token provider. */
typealias IntegrityProvider = StandardIntegrityManager.StandardIntegrityTokenProvider

/**
 * The set-up state of the integrity provider that [IntegrityTokenFetcher.requestToken] waits for.
 */
object IntegrityState {
    /**
     * This has no flow of its own: reads and writes go to the fetcher's providerDeferred, so both
     * objects always see one value.
     */
    val state: MutableStateFlow<ProviderState>
        get() = IntegrityTokenFetcher.providerDeferred

    /** Prepares the token provider; the state ends in ReadyResult or FailedResult. */
    fun prepare(manager: StandardIntegrityManager = PlayIntegrityStandIn()) {
        val request = StandardIntegrityManager.PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(0L).build()
        // Each call starts a new preparation, and whichever listener fires last sets the value.
        manager.prepareIntegrityToken(request)
            .addOnSuccessListener { provider -> state.value = ReadyResult(provider) }
            .addOnFailureListener { state.value = FailedResult(it) }
    }
}
