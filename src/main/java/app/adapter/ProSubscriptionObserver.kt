/*
 * Renders the subscription flows, and the constructor's mode decides how each emitted value is
 * read. Mode 0 takes a UiState of SubscriptionStatus for the main screen. Mode 1 takes a UiState
 * of plan lists for the open plans sheet. Mode 2 takes a UiState of SubscriptionPurchaseResult for
 * the confirm button and checkout, and any other mode takes an AccessEvent. Every value is cast
 * without a check, so a flow of another type throws ClassCastException. Modes 1 and 2 work on the
 * sheet binding that the click listener stores in pricingAdapter.
 */
package app.adapter

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.checkout.CheckoutFragment
import app.common.setButtonLoading
import app.common.showSnackbar
import app.binding2.DetailBinding as ProSubscriptionLimitedModeReachedBinding
import net.ralterex.medad.core_ui.model.UiState
import app.model.SubscriptionPlan
import app.model.SubscriptionPurchaseResult
import app.model.SubscriptionStatus
import app.result.AccessEvent
import app.result.ShowErrorSnack
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.my_danees.pro_subscription.ProSubscriptionActivity

internal class ProSubscriptionObserver(private val activity: ProSubscriptionActivity, private val mode: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            0 -> (value as UiState<*>).let {
                val binding = activity.binding as ProSubscriptionLimitedModeReachedBinding
                // Each part is shown for exactly one state: the shimmer while loading, the
                // container and primary button on success, and the error layout on error.
                // EmptyState hides all of them.
                val isLoading = it is LoadingState
                binding.shimmer.visibility = if (isLoading) View.VISIBLE else View.GONE
                val isSuccess = it is SuccessState<*>
                binding.container.visibility = if (isSuccess) View.VISIBLE else View.GONE
                val isError = it is ErrorState
                (binding.listView.root as LinearLayout).visibility = if (isError) View.VISIBLE else View.GONE
                binding.primaryButton.visibility = if (isSuccess) View.VISIBLE else View.GONE
                when (it) {
                    is LoadingState -> binding.shimmer.startShimmer()
                    is SuccessState<*> -> {
                        binding.shimmer.stopShimmer()
                        val data = it.data as SubscriptionStatus
                        // The day count is placed before a string resource with a space between,
                        // so 12 days gives "12 " followed by that string.
                        binding.tertiaryButton.text = "${data.daysRemaining} ${activity.getString(2132017510)}"
                        // Pro and non-pro differ in the secondary button's text and colours, in
                        // whether messageText is shown, and in the primary button's text.
                        if (data.isPro) {
                            binding.secondaryButton.text = activity.getString(2132018468)
                            val colorName = activity.getColor(2131100628)
                            val colorName2 = activity.getColor(2131100627)
                            binding.secondaryButton.setTextColor(colorName)
                            binding.secondaryButton.backgroundTintList = ColorStateList.valueOf(colorName2)
                            binding.messageText.visibility = View.GONE
                            binding.primaryButton.text = activity.getString(2132017795)
                        } else {
                            binding.secondaryButton.text = activity.getString(2132018469)
                            val colorName3 = activity.getColor(2131100435)
                            val colorName4 = activity.getColor(2131100494)
                            binding.secondaryButton.setTextColor(colorName3)
                            binding.secondaryButton.backgroundTintList = ColorStateList.valueOf(colorName4)
                            binding.messageText.visibility = View.VISIBLE
                            binding.messageText.text = activity.getString(2132018449)
                            binding.primaryButton.text = activity.getString(2132018344)
                        }
                    }
                    is ErrorState -> {
                        binding.shimmer.stopShimmer()
                        (binding.listView.messageText as TextView).text = it.error.message
                    }
                    is EmptyState -> {}
                }
            }
            1 -> (value as UiState<*>).let {
                // Nothing happens in this mode until the plans sheet has been opened and has set
                // pricingAdapter.
                activity.pricingAdapter?.let { binding ->
                    val recycler = binding.secondaryText as RecyclerView
                    when (it) {
                        is LoadingState -> {
                            // Loading swaps the list to the shimmer adapter and disables confirm.
                            // Success puts the real plansAdapter back before submitting the new
                            // list.
                            recycler.adapter = activity.plansShimmerAdapter
                            activity.plansShimmerAdapter.showShimmer()
                            (binding.secondary as MaterialButton).isEnabled = false
                        }
                        is SuccessState<*> -> {
                            activity.plansShimmerAdapter.hideShimmer()
                            recycler.adapter = activity.plansAdapter
                            activity.plansAdapter.submitList(it.data as List<SubscriptionPlan>)
                        }
                        is ErrorState -> {
                            activity.plansShimmerAdapter.hideShimmer()
                            // Errors go to a snackbar on the activity's root layout rather than
                            // inside the sheet.
                            val root = (activity.binding as ProSubscriptionLimitedModeReachedBinding).rootLayout
                            val msg = it.error.message
                            root.showSnackbar(MessageType.ERROR, msg, null)
                        }
                        is EmptyState -> {}
                    }
                }
            }
            2 -> activity.let { a ->
                val state = value as UiState<*>
                val binding = a.pricingAdapter
                when (state) {
                    is LoadingState -> {
                        binding?.let {
                            (it.secondary as MaterialButton).setButtonLoading(true, null)
                        }
                    }
                    is SuccessState<*> -> {
                        binding?.let {
                            (it.secondary as MaterialButton).setButtonLoading(false, null)
                        }
                        // A purchase result closes the plans sheet and opens a CheckoutFragment,
                        // which receives the result under arg_purchase_result.
                        a.billingHelper?.dismiss()
                        // The navigator must be injected before the checkout sheet is shown
                        a.paymentNavigator
                        val mgr = a.supportFragmentManager
                        val dataRes = state.data as SubscriptionPurchaseResult
                        val sheet = CheckoutFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("arg_purchase_result", dataRes)
                        sheet.arguments = bundle
                        sheet.show(mgr, "checkout_sheet")
                        // Setting paymentState back to EmptyState means the success value is not
                        // left there after the checkout sheet has been shown.
                        a.getViewModel().paymentState.value = EmptyState
                    }
                    is ErrorState -> {}
                    EmptyState -> {
                        binding?.let {
                            (it.secondary as MaterialButton).setButtonLoading(false, null)
                        }
                        a.getViewModel().paymentState.value = EmptyState
                    }
                }
            }
            else -> activity.let {
                val event = value as AccessEvent
                // Only ShowErrorSnack events produce output: a snackbar with their message on the
                // activity's root layout. Other AccessEvent types are ignored.
                val showErrorSnack = event is ShowErrorSnack
                if (showErrorSnack) {
                    val binding = it.binding as ProSubscriptionLimitedModeReachedBinding
                    val root = binding.rootLayout
                    val message = (event as ShowErrorSnack).message
                    root.showSnackbar(MessageType.ERROR, message, null)
                }
            }
        }
    }
}
