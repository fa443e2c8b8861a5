/*
 * Sends each of the view model's events to the snackbar path (mode 3).
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

suspend fun TransactionHistoryFragment.observeEvents() {
    viewModel.eventStore.collect(
        HistoryStateCollector(this, 3)
    )
}
