/*
 * Turns values from four view-model flows into updates on the fragment's binding. Kind 0 handles
 * wallet state, 1 payment status, 2 the drivers list, and any other kind one-off events. The
 * wallet and payment handlers share the submit button and error text. So the wallet handler checks
 * paymentStatus first and lets a running or failed payment take priority.
 */
package app.balance.ui

import app.base.ErrorState
import app.base.LoadingState
import app.base.EmptyState
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import app.model.PaymentDriver
import app.model.Wallet
import app.result.AccessEvent
import android.content.Intent
import android.net.Uri
import android.view.View
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.R
import net.ralterex.medad.core_ui.model.UiState

/** Handles the values of one of the view model's flows; [kind] tells which one. */
class BalanceStateCollector(val owner: PaymentAmountFragment, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as UiState<*>
                val b = owner.binding
                b.balanceText.visibility = if (state is SuccessState<*>) View.VISIBLE else View.GONE
                b.errorState.visibility = if (state is ErrorState) View.VISIBLE else View.GONE
                // While a payment is loading, the button is left to the payment handler's loading
                // state. Otherwise it is enabled only once the wallet has loaded.
                if (owner.viewModel.paymentStatus.value !is LoadingState) b.submitButton.isEnabled = state is SuccessState<*>
                when (state) {
                    LoadingState -> {
                        b.shimmerView.visibility = View.VISIBLE
                        b.shimmerView.startShimmer()
                    }
                    is SuccessState<*> -> {
                        b.shimmerView.visibility = View.GONE
                        b.shimmerView.stopShimmer()
                        val wallet = state.data as Wallet
                        b.balanceText.text = AppUtils.formatToman(owner.requireContext(), wallet.balance)
                    }
                    is ErrorState -> {
                        b.shimmerView.visibility = View.GONE
                        b.shimmerView.stopShimmer()
                        // An error from a failed payment stays on screen instead of being replaced
                        // by the wallet error.
                        if (owner.viewModel.paymentStatus.value !is ErrorState) {
                            val failure = state.error
                            b.errorText.text = failure.message
                            b.errorText.visibility = View.VISIBLE
                        }
                    }
                    EmptyState -> {
                        b.shimmerView.visibility = View.GONE
                        b.shimmerView.stopShimmer()
                    }
                }
            }
            1 -> {
                val state = value as UiState<*>
                val b = owner.binding
                when (state) {
                    LoadingState -> {
                        ViewUtils.setButtonLoading(b.submitButton, true, null)
                        // Starting a payment clears any earlier error message.
                        b.errorText.visibility = View.GONE
                    }
                    is SuccessState<*> -> {
                        // On success the button only leaves its loading look; nothing else changes
                        // here.
                        ViewUtils.setButtonLoading(b.submitButton, false, null)
                    }
                    is ErrorState -> {
                        ViewUtils.setButtonLoading(b.submitButton, false, null)
                        val failure = state.error
                        b.errorText.text = failure.message
                        b.errorText.visibility = View.VISIBLE
                    }
                    // An empty payment status leaves the button and error text as they are.
                    EmptyState -> {}
                }
            }
            2 -> {
                val state = value as UiState<*>
                val b = owner.binding
                // Exactly one of the shimmer, list and error containers is visible, for loading,
                // success and error respectively. An empty state hides all three.
                b.bshIncreaseBalanceDriversShimmerContainer.visibility =
                    if (state is LoadingState) View.VISIBLE else View.GONE
                b.driversRecycler.visibility = if (state is SuccessState<*>) View.VISIBLE else View.GONE
                b.bshIncreaseBalanceDriversErrorContainer.visibility =
                    if (state is ErrorState) View.VISIBLE else View.GONE
                // Shimmers animate only while loading, so every other state stops them.
                if (state is LoadingState) ViewUtils.startShimmers(b.bshIncreaseBalanceDriversShimmerContainer)
                else ViewUtils.stopShimmers(b.bshIncreaseBalanceDriversShimmerContainer)
                // Only a success state replaces the adapter's list. Other states keep the last
                // list but hide it.
                if (state is SuccessState<*>) {
                    @Suppress("UNCHECKED_CAST")
                    owner.driversAdapter.submitList(state.data as List<PaymentDriver>, null)
                }
            }
            else -> {
                val event = value as AccessEvent
                // Other event types are ignored here.
                if (event is OpenPaymentUrl) {
                    // ACTION_VIEW lets the system choose an app, such as a browser, to open the
                    // payment link.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(event.url))
                    owner.startActivity(intent)
                }
            }
        }
    }
}
