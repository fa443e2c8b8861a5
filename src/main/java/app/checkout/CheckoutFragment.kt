/*
 * Presents checkout as a bottom sheet. It wires a drivers list whose taps go to the view model, a
 * watcher on the top-up amount field and a click handler on the action button, then collects
 * view-model events while the fragment is started. A purchase result passed in the arguments is
 * handed to the view model's checkout intent. On resume, a pending PaymentSession.checkoutTarget
 * is consumed: it is cleared, an empty "result_payment" fragment result is posted and the sheet
 * dismisses itself.
 */
package app.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import net.ralterex.medad.R
import app.adapter.DriversAdapter
import app.databinding.CheckoutBinding
import app.model.GatewayType
import app.model.SubscriptionPurchaseResult
import app.payment.PaymentSession
import app.ui.adapter.BottomSheetShowListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import courses.forum.coroutines.appkinds.ClickHandler
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CheckoutFragment : HiltBottomSheetFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the Job classes that take the fragment all reach
     * this same instance.
     */
    val viewModel: GatewayViewModel by viewModels()

    lateinit var driversAdapter: DriversAdapter

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws from the !!, so updateTopupWarning must only run while the view exists.
     */
    private var _binding: CheckoutBinding? = null

    val binding: CheckoutBinding
        get() = _binding!!

    lateinit var amountSuffix: String

    /**
     * Stays null until assigned from outside; while null, updateTopupWarning returns without
     * touching the view.
     */
    var state: CheckoutUiModel? = null

    var orderId: Long? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val checkoutBinding = CheckoutBinding.inflate(inflater, container, false)
        _binding = checkoutBinding
        return checkoutBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // instance itself lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, for example after coming back from another screen; clearing it
        // first keeps a later resume from posting the result a second time.
        if (PaymentSession.checkoutTarget != null) {
            PaymentSession.checkoutTarget = null
            setFragmentResult("result_payment", Bundle())
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must run before the handlers below, since they may read amountSuffix.
        amountSuffix = " " + getString(R.string.imageUrl)
        driversAdapter = DriversAdapter { driver ->
            viewModel.combine(driver)
        }
        binding.bshCheckoutDriversRecycler.adapter = driversAdapter
        binding.bshCheckoutTopupAmountTxt.addTextChangedListener(TopupAmountWatcher(this))
        binding.bshCheckoutActionBtn.setOnClickListener(ClickHandler(11, this))

        // repeatOnLifecycle cancels the block when the fragment falls below STARTED and starts a
        // fresh CheckoutEventsJob each time it is started again.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                CheckoutEventsJob(this@CheckoutFragment).invoke()
            }
        }

        // With no such argument nothing is launched; since arguments persist, each new view
        // creation sends the same result again.
        arguments
            ?.getParcelable<SubscriptionPurchaseResult>("arg_purchase_result")
            ?.let { result ->
                val checkoutViewModel = viewModel
                // Launched in viewModelScope, so the call keeps running after this view is
                // destroyed and stops only when the view model is cleared.
                checkoutViewModel.viewModelScope.launch {
                    checkoutViewModel.onCheckoutIntent(result)
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the superclass returns a BottomSheetDialog and throws
        // ClassCastException otherwise.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).also { dialog ->
            dialog.setOnShowListener(BottomSheetShowListener(dialog, 1))
        }
    }

    // Blocks the pay button while the entered amount is below the payable amount of a top-up checkout.
    fun updateTopupWarning(amount: Long) {
        val state = this.state ?: return

        // Other statuses leave the error text and button exactly as they were. Example:
        // payableAmount 500 with amount 300 shows the error and disables the button; amount 500
        // hides it and enables the button.
        if (state.status == GatewayType.NEEDS_TOPUP) {
            if (amount < state.payableAmount) {
                binding.tvAmountError.text =
                    getString(
                        R.string.smsCodeFormat
                    )
                binding.tvAmountError.visibility = View.VISIBLE
                binding.bshCheckoutActionBtn.isEnabled = false
            } else {
                binding.tvAmountError.visibility = View.GONE
                binding.bshCheckoutActionBtn.isEnabled = true
            }
        }
    }
}
