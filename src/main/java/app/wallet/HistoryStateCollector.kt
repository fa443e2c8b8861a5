/*
 * Turns each value from a collected flow into a change to the transaction history screen, with the
 * mode fixed at construction choosing the path: 0 draws the list state, 1 sets the sort title, 2
 * rebuilds the filter chips, and any other mode shows error events. Each branch casts the value to
 * the type it expects, so a collector must only be attached to a flow of that type. All branches
 * work on the fragment's binding viewed as a ListBinding and on its adapters. Mode 0 switches the
 * recycler between the loading adapter and the main concat adapter.
 */
package app.wallet

import androidx.core.view.isVisible
import net.ralterex.medad.core_ui.model.UiState
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.binding2.ListBinding
import app.common.ViewUtils
import app.result.AccessEvent
import app.result.ShowErrorSnack
import app.filters.FilterChip
import app.ui.SortItem
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.my_danees.wallet.TransactionHistoryFragment

class HistoryStateCollector(
    private val fragment: TransactionHistoryFragment,
    private val mode: Int
) : FlowCollector<Any?> {

    /**
     * Called once for each value the flow emits. The same mode is used for every value for the
     * life of this collector.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {

            // 🟢0
            0 -> when (val state = value as UiState<List<*>>) {
                is LoadingState -> {
                    // Loading swaps in the loading adapter and hides the header and footer, so the
                    // shimmer rows are the only thing shown.
                    val ir = fragment.binding as ListBinding
                    ir.recyclerView.isVisible = true
                    (fragment.binding as ListBinding).recyclerView.adapter =
                        fragment.loadingConcatAdapter
                    (fragment.binding as ListBinding).header.root.isVisible = false
                    (fragment.binding as ListBinding).footer.root.isVisible = false
                    fragment.shimmerAdapter.showShimmer()
                }

                is SuccessState -> {
                    // Data is shown only after the shimmer is hidden, and the header stays hidden.
                    val list = state.data
                    val ir = fragment.binding as ListBinding
                    ir.recyclerView.isVisible = true
                    (fragment.binding as ListBinding).header.root.isVisible = false
                    fragment.shimmerAdapter.hideShimmer()

                    // Footer handling (empty vs normal)
                    if (list.isEmpty()) {
                        (fragment.binding as ListBinding).footer.root.isVisible = true
                        // An empty list clears the rows and shows the no_result message in the
                        // footer instead.
                        fragment.transactionsAdapter.submitList(emptyList())
                        (fragment.binding as ListBinding).footer.messageText.text = fragment.getString(net.ralterex.medad.R.string.no_result)
                    } else {
                        (fragment.binding as ListBinding).footer.root.isVisible = false
                        fragment.transactionsAdapter.submitList(list)
                    }

                    // The adapter is set only when it differs. Setting the same RecyclerView
                    // adapter again would drop its current views on every success.
                    if ((fragment.binding as ListBinding).recyclerView.adapter != fragment.concatAdapter) {
                        (fragment.binding as ListBinding).recyclerView.adapter = fragment.concatAdapter
                    }
                }

                is ErrorState -> {
                    // Errors clear the rows and put the error message in the header, not the
                    // footer, with the concat adapter set every time.
                    fragment.shimmerAdapter.hideShimmer()
                    (fragment.binding as ListBinding).recyclerView.isVisible = true
                    (fragment.binding as ListBinding).recyclerView.adapter = fragment.concatAdapter
                    fragment.transactionsAdapter.submitList(emptyList())
                    (fragment.binding as ListBinding).header.root.isVisible = true
                    (fragment.binding as ListBinding).header.messageText.text = state.error.message
                    (fragment.binding as ListBinding).footer.root.isVisible = false
                }

                is EmptyState -> {
                }
            }

            // 🔵1
            1 -> (value as SortItem).title.takeIf { it.isNotEmpty() }
                ?.let { fragment.headerAdapter.setText2(it) }
            // 🟡2
            2 -> (value as TransactionFilterState).let { state ->

                val chips = arrayListOf<FilterChip>()

                // Chips are added in a fixed order: type, then dateFrom, then dateTo. A null field
                // adds no chip, so with no filters the list stays empty.
                state.type?.let {
                    chips.add(
                        FilterChip(
                            key = "type",
                            label = fragment.getString(it.toLabelResource().labelRes)
                        )
                    )
                }

                // Only the first part of the date pair is shown. The label is the from_date
                // string, a space, and that value.
                state.dateFrom?.first?.let {
                    chips.add(
                        FilterChip(
                            key = "dateFrom",
                            label = "${fragment.getString(net.ralterex.medad.R.string.from_date)} $it"
                        )
                    )
                }

                state.dateTo?.first?.let {
                    chips.add(
                        FilterChip(
                            key = "dateTo",
                            label = "${fragment.getString(net.ralterex.medad.R.string.to_date)} $it"
                        )
                    )
                }

                // Called even with an empty list, so the header always matches the latest filter
                // state.
                fragment.headerAdapter.setChips(chips)
            }

            // 🔴3
            else -> when (val event = value as AccessEvent) {
                is ShowErrorSnack ->
                    ViewUtils.showSnackbar(
                        (fragment.binding as ListBinding).rootLayout,
                        MessageType.ERROR,
                        event.message,
                        null
                    )

                else -> Unit
            }
        }
    }
}
