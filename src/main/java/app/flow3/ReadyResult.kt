/*
 * Provider state holding the ready token provider that requestToken sends each token request
 * through.
 */
package app.flow3

import com.google.android.play.core.integrity.StandardIntegrityManager

data class ReadyResult(val provider: StandardIntegrityManager.StandardIntegrityTokenProvider) : ProviderState() {
    override fun toString(): String = "Ready(provider=$provider)"
}
