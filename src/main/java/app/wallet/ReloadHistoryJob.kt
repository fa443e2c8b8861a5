/*
 * Resets the list to LoadingState, then fetches page 1 through ApplyFilter.
 */
package app.wallet

import app.base.LoadingState
import app.wallet.appkinds.PageCollector

suspend fun TransactionHistoryViewModel.reloadHistory() {

    itemsState.value = LoadingState

    buildUseCaseFlow(ApplyFilter(this))
        .collect(PageCollector(1, 2, this))
}
