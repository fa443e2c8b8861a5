/*
 * Sends each filter state to the summary chip path (mode 2).
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

suspend fun TransactionHistoryFragment.observeSummaryState() {
    viewModel.filterFlow.collect(
        HistoryStateCollector(this, 2)
    )
}
