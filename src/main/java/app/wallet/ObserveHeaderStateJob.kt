/*
 * Sends each sort value to the header title path (mode 1).
 */
package app.wallet

import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

suspend fun TransactionHistoryFragment.observeHeaderState() {
    viewModel.sort.collect(
        HistoryStateCollector(this, 1)
    )
}
