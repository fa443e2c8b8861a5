/*
 * Builds the transaction list as two ConcatAdapters sharing one header: a shimmer variant that is
 * attached first and a variant holding the real rows. The header callbacks and the scroll listener
 * route to TransactionHistoryActions and FilterDialogCallback, and collectOnStarted runs in the
 * view lifecycle's scope.
 */
package net.ralterex.medad.my_danees.wallet

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.ListBinding
import app.filters.PlaceholderAdapter
import app.filters.SearchFieldAdapter
import app.ui.SortItem
import app.ui.adapter.MixedListAdapter
import app.wallet.FilterDialogCallback
import app.wallet.TransactionHistoryActions
import app.wallet.TransactionHistoryFragmentBase
import app.wallet.TransactionHistoryViewModel
import app.wallet.collectOnStarted
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.launch
import net.ralterex.medad.R

/**
 * Paged wallet transactions: a header row with the sort and filter buttons and the active filter
 * chips, then the list; the last row asks for the next page.
 */
class TransactionHistoryFragment : TransactionHistoryFragmentBase<ListBinding>() {

    /**
     * Fragment-scoped, so it lives as long as this fragment and survives view recreation.
     */
    val transactionHistoryViewModel: TransactionHistoryViewModel by viewModels()
    /** Its JVM getter is renamed: getViewModel() is the function below, which Kotlin callers name. */
    @get:JvmName("viewModelProperty")
    val viewModel: TransactionHistoryViewModel get() = transactionHistoryViewModel

    lateinit var headerAdapter: SearchFieldAdapter
    lateinit var transactionsAdapter: MixedListAdapter
    lateinit var shimmerAdapter: PlaceholderAdapter
    /**
     * Both concat adapters hold the same headerAdapter, so the header row appears whichever of
     * them the list shows.
     */
    lateinit var concatAdapter: ConcatAdapter
    lateinit var loadingConcatAdapter: ConcatAdapter

    override fun createBinding(): ListBinding = ListBinding.inflate(layoutInflater)

    fun getViewModel(): TransactionHistoryViewModel = transactionHistoryViewModel

    /** A sort picked in the sort sheet: publish it and load again from the first page. */
    fun onSortTypeSelected(option: SortItem, dialog: BottomSheetDialog) {
        transactionHistoryViewModel.sortState.value = option
        transactionHistoryViewModel.reload()
        dialog.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The last three arguments are the header callbacks; the chip callback passes only the
        // chip's key on to FilterDialogCallback.
        headerAdapter = SearchFieldAdapter(
            getString(R.string.transactions_history),
            false,
            "",
            {},
            { TransactionHistoryActions(this, 0).invoke() },
            { TransactionHistoryActions(this, 1).invoke() },
            { chip -> FilterDialogCallback(this, 0).invoke(chip.key) },
        )
        transactionsAdapter = MixedListAdapter(null)
        shimmerAdapter = PlaceholderAdapter(R.layout.item_transaction_shimmer, 8)
        concatAdapter = ConcatAdapter(headerAdapter, transactionsAdapter)
        loadingConcatAdapter = ConcatAdapter(headerAdapter, shimmerAdapter)

        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = loadingConcatAdapter
        binding.recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: androidx.recyclerview.widget.RecyclerView, dx: Int, dy: Int) {
                // Near the end of the list the next page is requested; the action checks paging.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 2) {
                    TransactionHistoryActions(this@TransactionHistoryFragment, 3).invoke()
                }
            }
        })

        // The collection stops when the view is destroyed and starts again with the next view.
        viewLifecycleOwner.lifecycleScope.launch { collectOnStarted() }
    }
}
