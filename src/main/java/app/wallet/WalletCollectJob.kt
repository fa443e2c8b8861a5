/*
 * Coroutine body that collects the wallet view model's loading flow and hands each value to
 * WalletStateObserver type 1.
 */
package app.wallet

import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.my_danees.wallet.WalletFragment

class WalletCollectJob(
    val fragment: WalletFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.walletViewModel.loading.collect(WalletStateObserver(fragment, 1))
    }
}
