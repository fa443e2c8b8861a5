/*
 * Supplies four actions for the transaction history screen, chosen by action. Action 0 opens the
 * sort chooser, 1 builds and shows the filter sheet, 2 returns the loading flag, and any other
 * value asks for the next page. Apart from action 2, every result is Unit. The filter sheet is
 * pre-filled from the view model, and its date buttons write to the same Refs that
 * FilterDialogAction receives.
 */
package app.wallet

import androidx.lifecycle.viewModelScope
import app.download.RadioGroupBinding
import app.wallet.appkinds.FilterDialogAction
import app.model.TransactionType
import app.ui.SortItem
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import net.ralterex.medad.R
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

@Suppress("UNCHECKED_CAST")
class TransactionHistoryActions(
    val fragment: TransactionHistoryFragment,
    val action: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> {
                // Each pair maps a sort key to its label, and a leading minus goes with the
                // descending labels; the keys become SortItem ids.
                val sortItems = listOf(
                    Pair("-created_at", R.string.date_descending),
                    Pair("created_at", R.string.date_ascending),
                    Pair("-amount", R.string.amount_descending),
                    Pair("amount", R.string.amount_ascending)
                ).map { SortItem(it.first, fragment.getString(it.second)) }
                // The current sortState id is passed as the preselected choice, and the fragment's
                // onSortTypeSelected handles the pick.
                fragment.showSingleChoiceDialog(
                    sortItems,
                    fragment.transactionHistoryViewModel.sortState.value.id,
                    fragment::onSortTypeSelected
                )
                Unit
            }
            1 -> {
                // Inflated with no parent and not attached; its root is later handed to
                // showContentDialog.
                val fragmentBinding = RadioGroupBinding.inflate(fragment.layoutInflater, null, false)

                // Any type other than deposit or withdraw, including null, checks rbFilterAll.
                when (fragment.transactionHistoryViewModel.type) {
                    TransactionType.DEPOSIT -> fragmentBinding.choiceGroup.check(R.id.rbFilterDeposit)
                    TransactionType.WITHDRAW -> fragmentBinding.choiceGroup.check(R.id.rbFilterWithdraw)
                    else -> fragmentBinding.choiceGroup.check(R.id.rbFilterAll)
                }

                // A button keeps its layout text unless a date is already set and its display part
                // (first) is non-null. In that case the label becomes the prefix, a space and that
                // text.
                val dateFrom = fragment.transactionHistoryViewModel.dateFrom
                if (dateFrom != null) {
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

                // Each Ref starts as the view model's current pair and is replaced only when a
                // date is picked, so a button left untouched keeps the old value.
                val startDateState: Ref.ObjectRef<Pair<String?, String?>?> = Ref.ObjectRef()
                startDateState.element = fragment.transactionHistoryViewModel.dateFrom
                val endDateState: Ref.ObjectRef<Pair<String?, String?>?> = Ref.ObjectRef()
                endDateState.element = fragment.transactionHistoryViewModel.dateTo

                // The casts keep the same Ref objects, so writes made through either type land in
                // the same place.
                fragment.showContentDialog(
                    fragmentBinding.root,
                    FilterDialogAction(
                        fragment,
                        fragmentBinding,
                        startDateState as Ref.ObjectRef<Any?>,
                        endDateState as Ref.ObjectRef<Any?>,
                        1
                    ),
                    FilterDialogCallback(fragment, 1)
                )

                // firstButton gets type 1, which FilterButtonClickListener turns into handler 0
                // (start date); secondButton gets type 0, which becomes handler 1 (end date).
                fragmentBinding.firstButton.setOnClickListener(
                    FilterButtonClickListener(
                        1,
                        fragmentBinding,
                        startDateState,
                        fragment
                    )
                )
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
            // Returns the current Boolean loading flag, boxed as Any.
            2 -> fragment.transactionHistoryViewModel.loading.value
            else -> {
                val viewModel = fragment.transactionHistoryViewModel
                // A next page is requested only while more pages exist and no load is running.
                if (viewModel.hasMore && !viewModel.loading.value) {
                    // checked again on a fresh lookup before the next page is requested
                    val pagingViewModel = fragment.transactionHistoryViewModel
                    if (pagingViewModel.hasMore && !pagingViewModel.loading.value) {
                        // Launched in the view model's scope, so this call returns at once without
                        // waiting for the page.
                        pagingViewModel.viewModelScope.launch { pagingViewModel.refreshHistory() }
                    }
                }
                Unit
            }
        }
    }
}
