/*
 * Writes checkout flows into the fragment's view binding, with one collector class serving three
 * streams chosen by kind. Kind 0 takes the checkout UiState. Loading shows the drivers shimmer.
 * Success saves the CheckoutUiModel on the fragment, fills the order id and driver list, then lays
 * out the receipt for the payment status. Errors show the global message. Kind 1 takes the
 * action's UiState and only toggles the button's loading look and the error text. Any other kind
 * takes one-shot AccessEvents that open a gateway URL or finish checkout with a fragment result.
 */
package app.checkout

import android.view.View
import net.ralterex.medad.R
import app.base.EmptyState
import app.base.ErrorState
import app.base.LoadingState
import app.base.MessageType
import app.base.SuccessState
import app.common.AppUtils
import app.common.ViewUtils
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import app.result.AccessEvent
import kotlinx.coroutines.flow.FlowCollector
import androidx.fragment.app.setFragmentResult
import app.model.PaymentDriver
import net.ralterex.medad.core_ui.model.UiState

/**
 * kind is fixed per instance, so each collected flow needs its own handler built with the matching
 * kind. A value of the wrong type for that kind fails its cast with ClassCastException.
 */
class CheckoutStateHandler(@JvmField val fragment: CheckoutFragment, @JvmField val kind: Int) : FlowCollector<Any?> {

    /**
     * Branches only on kind; inside each kind, the runtime type of the value picks what is
     * redrawn.
     */
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                // A null value passes this nullable cast but matches none of the states below, so
                // it reaches the throw at the end. Any UiState type not listed here does the same.
                val state = value as UiState<*>?
                if (state is LoadingState) {
                    // The !! throws if the binding is null, so values must not arrive while the
                    // fragment has no view.
                    val fragmentCheckoutBinding = fragment.binding!!
                    // Loading only swaps the driver list for its shimmer, so receipt content from
                    // an earlier state stays on screen.
                    fragmentCheckoutBinding.bshCheckoutDriversShimmerContainer.visibility = View.VISIBLE
                    fragmentCheckoutBinding.bshCheckoutDriversRecycler.visibility = View.GONE
                } else if (state is SuccessState<*>) {
                    val fragmentCheckoutBinding2 = fragment.binding!!
                    fragmentCheckoutBinding2.bshCheckoutDriversShimmerContainer.visibility = View.GONE
                    fragmentCheckoutBinding2.bshCheckoutDriversRecycler.visibility = View.VISIBLE
                    // The success payload must be a CheckoutUiModel. It is stored on the fragment
                    // before any view is filled, so later reads of fragment.state see this model
                    // even if a later line throws.
                    val checkoutUiModel: CheckoutUiModel = state.data as CheckoutUiModel
                    fragment.state = checkoutUiModel
                    val requireContext: Context = fragment.requireContext()
                    fragmentCheckoutBinding2.bshCheckoutOrderIdTxt.text =
                        fragment.getString(R.string.checkout_order_id, *arrayOf<Any?>(checkoutUiModel.orderId))
                    val driversAdapter = fragment.driversAdapter
                    @Suppress("UNCHECKED_CAST")
                    driversAdapter.submitList(checkoutUiModel.activeDrivers as List<PaymentDriver>, null)
                    val totalAmount: Long = checkoutUiModel.totalAmount
                    // Branches on the status enum's position, not its name, so reordering the enum
                    // constants changes which layout each status gets. Positions 0 to 4 differ in
                    // icon, title strings, which amount rows show and the button text. Any other
                    // position throws.
                    when (checkoutUiModel.status.ordinal) {
                        // Position 0 uses the success strings. The deduction row repeats the full
                        // total, the payable row is a fixed zero text, the top-up and driver
                        // sections are hidden and the button shows the close text.
                        0 -> {
                            fragmentCheckoutBinding2.bshCheckoutStatusImg.setImageResource(R.drawable.ic_waze_success)
                            fragmentCheckoutBinding2.bshCheckoutTitleTxt.text =
                                fragment.getString(R.string.payment_success_title)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.text =
                                fragment.getString(R.string.payment_success_message)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutReceiptContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutTotalAmountTxt.text =
                                AppUtils.formatToman(requireContext, totalAmount)
                            fragmentCheckoutBinding2.bshCheckoutWalletDeductionContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutWalletDeductionTxt.text =
                                "- " + AppUtils.formatToman(requireContext, totalAmount)
                            fragmentCheckoutBinding2.bshCheckoutPayableContainer.visibility = View.VISIBLE
                            // This zero amount is written as a literal rather than passed through
                            // formatToman like the other amounts.
                            fragmentCheckoutBinding2.bshCheckoutPayableTxt.text = "0 " + '\u062a' + "ومان"
                            fragmentCheckoutBinding2.bshCheckoutTopupContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutDriversContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.text =
                                fragment.getString(R.string.checkout_close_button)
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.isEnabled = true
                        }

                        // Position 1 uses the partial-success strings. Example: a total of 150000
                        // with payable 40000 gives a deduction of 110000, shown with a leading
                        // minus. The 40000 goes to the payable row, the drivers hint and the
                        // top-up field.
                        1 -> {
                            val payableAmount: Long = checkoutUiModel.payableAmount
                            fragmentCheckoutBinding2.bshCheckoutStatusImg.setImageResource(R.drawable.ic_waze_success)
                            fragmentCheckoutBinding2.bshCheckoutTitleTxt.text =
                                fragment.getString(R.string.payment_partial_success_title)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.text =
                                fragment.getString(R.string.payment_partial_success_message)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutReceiptContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutTotalAmountTxt.text =
                                AppUtils.formatToman(requireContext, totalAmount)
                            val walletDeduction: Long = totalAmount - payableAmount
                            // A payable equal to or above the total gives zero or less, so the
                            // deduction row is hidden rather than showing a non-positive amount.
                            if (walletDeduction > 0) {
                                fragmentCheckoutBinding2.bshCheckoutWalletDeductionContainer.visibility = View.VISIBLE
                                fragmentCheckoutBinding2.bshCheckoutWalletDeductionTxt.text =
                                    "- " + AppUtils.formatToman(requireContext, walletDeduction)
                            } else {
                                fragmentCheckoutBinding2.bshCheckoutWalletDeductionContainer.visibility = View.GONE
                            }
                            fragmentCheckoutBinding2.bshCheckoutPayableContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutPayableTxt.text =
                                AppUtils.formatToman(requireContext, payableAmount)
                            fragmentCheckoutBinding2.bshCheckoutTopupContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutDriversContainer.visibility = View.VISIBLE
                            // The formatted payable is computed once and shared by the drivers
                            // hint and the top-up field.
                            val payableText = AppUtils.formatToman(requireContext, payableAmount)
                            fragmentCheckoutBinding2.bshCheckoutDriversHintTxt.text = fragment.getString(
                                R.string.checkout_get_drivers_button_text,
                                *arrayOf<Any?>(payableText)
                            )
                            // Prefills the top-up field with the same formatted string shown in
                            // the hint, not with a bare number.
                            fragmentCheckoutBinding2.bshCheckoutTopupAmountTxt.setText(payableText)
                            // The button is re-enabled here, since an earlier state may have
                            // disabled it.
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.text =
                                fragment.getString(R.string.checkout_try_again_button)
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.isEnabled = true
                        }

                        // Position 2 shows the info icon with the success title. It hides the
                        // subtitle and the deduction row, and shows the payable amount and the
                        // driver section without the top-up field.
                        2 -> {
                            fragmentCheckoutBinding2.bshCheckoutStatusImg.setImageResource(R.drawable.ic_waze_info)
                            fragmentCheckoutBinding2.bshCheckoutTitleTxt.text =
                                fragment.getString(R.string.payment_success_title)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutReceiptContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutTotalAmountTxt.text =
                                AppUtils.formatToman(requireContext, totalAmount)
                            fragmentCheckoutBinding2.bshCheckoutWalletDeductionContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutPayableContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutPayableTxt.text = AppUtils.formatToman(
                                requireContext,
                                checkoutUiModel.payableAmount
                            )
                            fragmentCheckoutBinding2.bshCheckoutTopupContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutDriversContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.text =
                                fragment.getString(R.string.checkout_try_again_button)
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.isEnabled = true
                        }

                        // Position 3 shows no amounts from the model: the total row shows the
                        // unknown string, and every amount section except the receipt container is
                        // hidden.
                        3 -> {
                            fragmentCheckoutBinding2.bshCheckoutStatusImg.setImageResource(R.drawable.ic_waze_failed)
                            fragmentCheckoutBinding2.bshCheckoutTitleTxt.text =
                                fragment.getString(R.string.payment_failed_title)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.text =
                                fragment.getString(R.string.payment_failed_message)
                            fragmentCheckoutBinding2.bshCheckoutSubtitleTxt.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutReceiptContainer.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutTotalAmountTxt.text = fragment.getString(R.string.unknown)
                            fragmentCheckoutBinding2.bshCheckoutWalletDeductionContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutPayableContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutTopupContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutDriversContainer.visibility = View.GONE
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.text =
                                fragment.getString(R.string.checkout_retry_button)
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.isEnabled = true
                        }

                        // Position 4 sets only a fixed text that is not a string resource, and
                        // disables the button. Every other view keeps what the previous state set,
                        // including the order id and driver list filled above.
                        4 -> {
                            fragmentCheckoutBinding2.bshCheckoutGlobalErrorTxt.visibility = View.VISIBLE
                            fragmentCheckoutBinding2.bshCheckoutGlobalErrorTxt.text = "وضعیت پرداخت نامشخص است."
                            fragmentCheckoutBinding2.bshCheckoutActionBtn.isEnabled = false
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                } else if (state is ErrorState) {
                    // Errors hide the shimmer but leave the recycler's visibility as it was. A
                    // null error message leaves the text empty.
                    val fragmentCheckoutBinding3 = fragment.binding!!
                    fragmentCheckoutBinding3.bshCheckoutDriversShimmerContainer.visibility = View.GONE
                    fragmentCheckoutBinding3.bshCheckoutGlobalErrorTxt.text = state.error.message
                    fragmentCheckoutBinding3.bshCheckoutGlobalErrorTxt.visibility = View.VISIBLE
                } else if (state != EmptyState) {
                    // EmptyState changes nothing. Any other value, null included, throws here.
                    throw NoWhenBranchMatchedException()
                }
            }

            // Kind 1 follows the checkout action's progress and touches only the action button and
            // the global error text.
            1 -> {
                val state = value as UiState<*>?
                if (state == LoadingState) {
                    val fragmentCheckoutBinding4 = fragment.binding!!
                    // Starting the loading look also hides any earlier error, so a retry does not
                    // keep showing the old message.
                    ViewUtils.setButtonLoading(fragmentCheckoutBinding4.bshCheckoutActionBtn, true, null)
                    fragmentCheckoutBinding4.bshCheckoutGlobalErrorTxt.visibility = View.GONE
                } else if (state is SuccessState<*>) {
                    val fragmentCheckoutBinding5 = fragment.binding!!
                    // Success only ends the button's loading look and changes no text.
                    ViewUtils.setButtonLoading(fragmentCheckoutBinding5.bshCheckoutActionBtn, false, null)
                } else if (state is ErrorState) {
                    val fragmentCheckoutBinding6 = fragment.binding!!
                    ViewUtils.setButtonLoading(fragmentCheckoutBinding6.bshCheckoutActionBtn, false, null)
                    // The error text is set before it is made visible, and the button's loading
                    // look is ended first.
                    fragmentCheckoutBinding6.bshCheckoutGlobalErrorTxt.text = state.error.message
                    fragmentCheckoutBinding6.bshCheckoutGlobalErrorTxt.visibility = View.VISIBLE
                } else if (state != EmptyState) {
                    // As in kind 0, EmptyState is ignored and anything else unknown throws.
                    throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Any kind other than 0 and 1 lands here. A null value or an event of another type
                // is ignored without error.
                val event = value as AccessEvent?
                if (event is OpenGatewayUrl) {
                    // Opens the gateway URL with an ACTION_VIEW intent. startActivity throws
                    // ActivityNotFoundException if no installed app can handle the URI.
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(event.url)))
                } else if (event is CheckoutCompletedSuccessfully) {
                    val fragmentCheckoutBinding7 = fragment.binding!!
                    // The snackbar is anchored on the root layout before the fragment is
                    // dismissed.
                    val linearLayout: LinearLayout = fragmentCheckoutBinding7.rootLayout
                    val snackbarType: MessageType = MessageType.SUCCESS
                    event.javaClass
                    ViewUtils.showSnackbar(
                        linearLayout,
                        snackbarType,
                        fragment.getString(R.string.payment_success_title),
                        null
                    )
                    // The result under key result_payment carries an empty Bundle, so listeners
                    // learn only that payment completed. setFragmentResult needs the fragment's
                    // parent fragment manager, so it has to run before dismiss.
                    fragment.setFragmentResult("result_payment", Bundle())
                    fragment.dismiss()
                }
            }
        }
    }
}
