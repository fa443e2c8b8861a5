/*
 * Marks loading, then fetches page this.page + 1 through SortChanged. For example, page 3 requests
 * page 4.
 */
package app.wallet

import app.wallet.appkinds.PageCollector

suspend fun TransactionHistoryViewModel.refreshHistory() {

    loadingState.value = true

    val page = this.page + 1

    buildUseCaseFlow(SortChanged(this, page))
        .collect(PageCollector(page, 2, this))
}
