/*
 * Handles two filter callbacks for the transaction history view model, chosen by action. Action 0
 * takes a filter key and drops only that filter. Any other action takes the bottom sheet dialog,
 * clears every filter, reloads and dismisses the sheet.
 */
package app.wallet

import com.google.android.material.bottomsheet.BottomSheetDialog
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

class FilterDialogCallback(
    val fragment: TransactionHistoryFragment,
    val action: Int
) : (Any) -> Unit {
    override fun invoke(selectedValue: Any) {
        if (action == 0) {
            val filterKey = selectedValue as String
            val viewModel = fragment.transactionHistoryViewModel
            // Each branch passes null for the named filter and the current values for the other
            // two; any key other than these three changes nothing.
            when (filterKey) {
                "dateFrom" -> viewModel.updateFilter(
                    viewModel.type,
                    null,
                    viewModel.dateTo
                )
                "type" -> viewModel.updateFilter(
                    null,
                    viewModel.dateFrom,
                    viewModel.dateTo
                )
                "dateTo" -> viewModel.updateFilter(
                    viewModel.type,
                    viewModel.dateFrom,
                    null
                )
            }
        } else {
            val dialog = selectedValue as BottomSheetDialog
            val viewModel = fragment.transactionHistoryViewModel
            // The fields are cleared and the empty state is published before reload() is called,
            // so no old filter is in place when the reload starts.
            viewModel.type = null
            viewModel.dateFrom = null
            viewModel.dateTo = null
            viewModel.filterState.value = TransactionFilterState(null, null, null)
            viewModel.reload()
            dialog.dismiss()
        }
    }
}
