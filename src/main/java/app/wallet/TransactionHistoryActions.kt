package app.wallet

import androidx.lifecycle.viewModelScope
import app.download.RadioGroupBinding
import app.filter.FilterSaveListener
import app.model.WalletTransactionType
import app.ui.SortItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.ralterex.medad.my_danees.R
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

class TransactionHistoryActions(
    val fragment: TransactionHistoryFragment,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // The leading minus in each key marks the descending order of that field.
                val sortItems = listOf(
                    Pair("-created_at", R.string.date_descending),
                    Pair("created_at", R.string.date_ascending),
                    Pair("-amount", R.string.amount_descending),
                    Pair("amount", R.string.amount_ascending)
                ).map { SortItem(it.first, fragment.getString(it.second)) }
                fragment.showSingleChoiceDialog(
                    sortItems,
                    fragment.transactionHistoryViewModel.sortState.value.title,
                    fragment::onSortTypeSelected
                )
                Unit
            }
            1 -> {
                val fragmentBinding = RadioGroupBinding.inflate(fragment.layoutInflater, null, false)

                // Any type other than credit or debit, including null, checks the All option.
                when (fragment.transactionHistoryViewModel.type) {
                    WalletTransactionType.CREDIT -> fragmentBinding.filterCredit.isChecked = true
                    WalletTransactionType.DEBIT -> fragmentBinding.filterDebit.isChecked = true
                    else -> fragmentBinding.filterAll.isChecked = true
                }

                val dateFrom = fragment.transactionHistoryViewModel.dateFrom
                if (dateFrom != null) {
                    // Only the display half of the pair labels the button; a null keeps the
                    // default text.
                    val startDateDisplay = dateFrom.first
                    if (startDateDisplay != null) {
                        fragmentBinding.firstButton.text =
                            fragment.getString(R.string.start_date) + " " + startDateDisplay
                    }
                }

                val dateTo = fragment.transactionHistoryViewModel.dateTo
                if (dateTo != null) {
                    val endDateDisplay = dateTo.first
                    if (endDateDisplay != null) {
                        fragmentBinding.secondButton.text =
                            fragment.getString(R.string.end_date) + " " + endDateDisplay
                    }
                }

                // Mutable holders let the date pickers and the save listener share the picked
                // dates until the dialog is saved.
                val startDateState: Ref.ObjectRef<Pair<String?, String?>?> = Ref.ObjectRef()
                startDateState.element = fragment.transactionHistoryViewModel.dateFrom
                val endDateState: Ref.ObjectRef<Pair<String?, String?>?> = Ref.ObjectRef()
                endDateState.element = fragment.transactionHistoryViewModel.dateTo

                // The clear callback uses action 1, which resets every filter and dismisses the
                // dialog.
                fragment.showContentDialog(
                    fragmentBinding.root,
                    FilterSaveListener(
                        fragment,
                        fragmentBinding,
                        startDateState,
                        endDateState,
                        1
                    ),
                    FilterDialogCallback(fragment, 1)
                )

                // Kind 1 here makes the listener open the picker that fills the start date.
                fragmentBinding.firstButton.setOnClickListener(
                    FilterButtonClickListener(
                        1,
                        fragmentBinding,
                        startDateState,
                        fragment
                    )
                )
                // Kind 0 targets the end date, the reverse of the kind the result handler
                // receives.
                fragmentBinding.secondButton.setOnClickListener(
                    FilterButtonClickListener(
                        0,
                        fragmentBinding,
                        endDateState,
                        fragment
                    )
                )
                Unit
            }
            // Returns the current loading value rather than Unit.
            2 -> fragment.transactionHistoryViewModel.loading.value
            else -> {
                val viewModel = fragment.transactionHistoryViewModel
                // No further page is requested once the end is reached or a page load is already
                // running.
                if (!viewModel.endReached && !viewModel.loadingMore.value) {
                    // checked again on a fresh lookup before the next page is requested
                    val pagingViewModel = fragment.transactionHistoryViewModel
                    if (!pagingViewModel.endReached && !pagingViewModel.loadingMore.value) {
                        pagingViewModel.viewModelScope.launch(block = TransactionLoadMoreJob(pagingViewModel))
                    }
                }
                Unit
            }
        }
    }
}
