/*
 * Collects the view model's loading flow until the calling coroutine is cancelled.
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

suspend fun TransactionHistoryFragment.observeFilterState() {
    viewModel.loading.collect { loading ->

    }
}
