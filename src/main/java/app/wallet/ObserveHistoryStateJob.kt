/*
 * Sends each list state to the list drawing path (mode 0).
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

suspend fun TransactionHistoryFragment.observeHistoryState() {
    viewModel.items.collect(
        HistoryStateCollector(this, 0)
    )
}
