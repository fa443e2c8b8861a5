/*
 * Renders each wallet balance emission through a branch-0 WalletStateObserver collector.
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.WalletFragment

internal suspend fun loadWalletState(walletFragment: WalletFragment) {
        walletFragment.walletViewModel.balance.collect(WalletStateObserver(walletFragment, 0))
    }
