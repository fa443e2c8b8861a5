/*
 * Reloads the wallet. It first sets loadingState to LoadingState, then collects the flow built
 * from ViewModelLoader type 0 into AssistantViewModel type 1, the reverse of WalletRefreshJob's
 * pairing.
 */
package app.wallet

import app.base.LoadingState
import kotlinx.coroutines.CoroutineScope

class WalletReloadJob(
    val walletViewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        walletViewModel.loadingState.value = LoadingState
        walletViewModel.buildUseCaseFlow(ViewModelLoader(walletViewModel, 0))
            .collect(AssistantViewModel(walletViewModel, 1))
    }
}
