package app.wallet

import app.base.LoadingState
import app.core.ViewStateCollector

/**
 * Resets the list to LoadingState so the shimmer shows before the filtered reload.
 */
suspend fun TransactionHistoryViewModel.reloadHistory() {

    itemsState.value = LoadingState

    buildUseCaseFlow(ApplyFilter)
        .collect(ViewStateCollector(17, this))
}
