package app.wallet

import app.base.LoadingState
import kotlinx.coroutines.CoroutineScope

class WalletRefreshJob(
    val walletViewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Loading is published before the request starts, so observers see it even if the flow
        // emits nothing.
        walletViewModel.refreshState.value = LoadingState.Loading
        walletViewModel.requestFlow(WalletRequestBlock(walletViewModel, 0))
            .collect(WalletResultCollector(walletViewModel, 0))
    }
}
