/*
 * invoke starts three sibling coroutines in the given scope and returns at once without waiting
 * for them. Each ends when it finishes or when that scope is cancelled, and cancelling the scope
 * stops all three together.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.wallet.WalletFragment

/**
 * The block run while the wallet screen is STARTED: balance, transactions and events are collected
 * side by side, each in its own child coroutine.
 */
class WalletStartedCollectorBlock(
    val fragment: WalletFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { loadWalletState(fragment) }
        scope.launch(block = WalletCollectJob(fragment))
        scope.launch(block = WalletFlowCollector(fragment))
    }
}
