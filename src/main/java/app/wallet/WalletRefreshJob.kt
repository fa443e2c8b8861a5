/*
 * Refreshes the balance. It first sets balanceState to LoadingState, then collects the use-case
 * flow built from ViewModelLoader type 1 into AssistantViewModel type 0.
 */
package app.wallet

import app.base.LoadingState
import kotlinx.coroutines.CoroutineScope

class WalletRefreshJob(
    val walletViewModel: WalletViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        walletViewModel.balanceState.value = LoadingState
        walletViewModel.buildUseCaseFlow(ViewModelLoader(walletViewModel, 1))
            .collect(AssistantViewModel(walletViewModel, 0))
    }
}
