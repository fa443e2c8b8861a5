/*
 * Coroutine body that collects the wallet view model's eventStore flow and hands each value to
 * WalletStateObserver type 2.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.wallet.WalletFragment

class WalletFlowCollector(
    val fragment: WalletFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.walletViewModel.eventStore.collect(WalletStateObserver(fragment, 2))
    }
}
