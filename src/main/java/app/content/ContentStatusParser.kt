/*
 * Returns a cold flow: nothing is requested until it is collected, and each collection runs the
 * wallet call with the flow's collector, which emits into it.
 */
package app.content

import app.remote.ApiServices2
import app.remote.WalletBalanceSuspendCall
import app.result.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wallet repository of the wallet screen: one balance request (GET wallet) per collection.
 */
internal class ContentStatusParser(private val services: ApiServices2) {

    fun fetchStatus(): Flow<UiEvent> = flow { WalletBalanceSuspendCall(services)(this) }
}
