/*
 * Renders flow emissions into the wallet screen, using the branch number fixed at construction to
 * decide how to read them. Branch 0 handles balance state, branch 1 handles the transaction list
 * state, and any other number handles one-off events. Each value is cast unchecked to the type its
 * branch expects, so a collector must only be attached to a flow of that type. Views are reached
 * through the fragment's binding on every emission, so collection must only run while that binding
 * exists.
 */
package app.wallet

import androidx.core.view.isVisible
import net.ralterex.medad.core_ui.model.UiState
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.model.Wallet
import app.model.WalletTransaction
import net.ralterex.medad.R
import app.binding2.WalletBinding
import app.result.AccessEvent
import app.result.ShowErrorSnack
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.my_danees.wallet.WalletFragment

/**
 * Make one instance per collected flow; walletFragment supplies the binding, adapters and strings
 * that every branch uses.
 */
class WalletStateObserver(
    val walletFragment: WalletFragment,
    val branch: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // The branch never changes for an instance, so every value a collector receives takes the
        // same path.
        when (branch) {
            // Collector 1: wallet balance state
            0 -> {
                val state = value as UiState<Wallet>

                // The container hides only while loading, so EmptyState leaves it shown with
                // neither the balance nor the error visible.
                WalletFragment.bindingOf(walletFragment).walletBalanceContainer.isVisible = state !is LoadingState
                WalletFragment.bindingOf(walletFragment).walletBalance.isVisible = state is SuccessState
                WalletFragment.bindingOf(walletFragment).walletBalanceError.isVisible = state is ErrorState

                // The shimmer is stopped and hidden for every non-loading state so it doesn't keep
                // animating over the result.
                if (state is LoadingState) {
                    WalletFragment.bindingOf(walletFragment).walletBalanceShimmer.apply {
                        isVisible = true
                        startShimmer()
                    }
                } else {
                    WalletFragment.bindingOf(walletFragment).walletBalanceShimmer.apply {
                        stopShimmer()
                        isVisible = false
                    }
                }

                if (state is SuccessState) {
                    val balance = state.data.balance
                    // A zero balance uses a fixed string instead of a formatted amount; for
                    // example, 0 shows zero_price_title and 1500 goes through
                    // AppUtils.formatToman.
                    if (balance == 0L) {
                        WalletFragment.bindingOf(walletFragment).walletBalance.text =
                            walletFragment.getString(R.string.zero_price_title)
                    } else {
                        WalletFragment.bindingOf(walletFragment).walletBalance.text =
                            AppUtils.formatToman(walletFragment.requireContext(), balance)
                    }
                }
            }

            // Collector 2: transactions state
            1 -> {
                val state = value as UiState<List<WalletTransaction>>
                // The !! means this branch needs the view to exist; a null binding throws here.
                val binding = walletFragment.binding!! as WalletBinding

                // The shimmer is stopped for every non-loading state, including EmptyState, which
                // otherwise changes nothing below.
                if (state is LoadingState) {
                    binding.transactionsShimmerLayout.startShimmer()
                } else {
                    binding.transactionsShimmerLayout.stopShimmer()
                }
                // Error visibility is set before the when, and the ErrorState case relies on this
                // line because it never shows the error view itself.
                binding.errorState.root.isVisible = state is ErrorState

                when (state) {
                    is LoadingState -> {
                        // While loading, the list stays visible but swaps to the shimmer adapter
                        // as placeholder rows; success puts the real adapter back.
                        binding.transactionsList.isVisible = true
                        binding.emptyState.root.isVisible = false
                        binding.errorState.root.isVisible = false
                        binding.transactionsList.adapter = walletFragment.transactionsShimmerAdapter
                    }

                    is SuccessState -> {
                        val transactions = state.data

                        if (transactions.isNotEmpty()) {
                            binding.transactionsHeader.isVisible = true
                            binding.emptyState.root.isVisible = false
                            binding.errorState.root.isVisible = false
                            binding.transactionsList.isVisible = true
                            binding.transactionsList.adapter = walletFragment.transactionsAdapter
                            walletFragment.transactionsAdapter.submitList(transactions)
                        } else {
                            // For an empty result, the header and list are hidden, the empty state
                            // is shown, and the adapter is cleared so old rows aren't kept.
                            binding.transactionsHeader.isVisible = false
                            binding.transactionsList.isVisible = false
                            binding.emptyState.title.text =
                                walletFragment.getString(R.string.no_transactions_title)
                            binding.emptyState.root.isVisible = true
                            binding.errorState.root.isVisible = false
                            walletFragment.transactionsAdapter.submitList(emptyList())
                        }
                    }

                    is ErrorState -> {
                        // Header visibility is not touched here, so it keeps whatever the last
                        // success set.
                        binding.transactionsList.isVisible = false
                        binding.emptyState.root.isVisible = false
                        binding.errorState.message.text = state.error.message
                    }

                    is EmptyState -> Unit

                    else -> {
                        // Any other UiState subtype ends the collection with this exception.
                        throw NoWhenBranchMatchedException()
                    }
                }
            }

            // Collector 3: UI events
            else -> {
                // Every branch other than 0 or 1 casts to AccessEvent; only ShowErrorSnack
                // produces output, and other events are ignored.
                val event = value as AccessEvent
                if (event is ShowErrorSnack) {
                    ViewUtils.showSnackbar(
                        (walletFragment.binding!! as WalletBinding).rootLayout,
                        MessageType.ERROR,
                        event.message,
                        null
                    )
                }
            }
        }
    }
}
