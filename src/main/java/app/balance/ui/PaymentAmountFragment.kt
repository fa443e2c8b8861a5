/*
 * Bottom sheet where the user picks a payment amount, either from a radio group of fixed amounts
 * or by typing one, then picks a driver from a list and submits. Every input is forwarded to
 * PaymentViewModel. The fragment collects the view model's states in separate coroutines, and an
 * OpenPaymentUrl event opens that URL in another app. On each resume, a set
 * PaymentSession.checkoutTarget makes the sheet report to its parent through a fragment result and
 * close.
 */
package app.balance.ui

import app.ui.adapter.BottomSheetShowListener
import app.common.AppUtils
import app.adapter.DriversAdapter
import app.databinding.PaymentAmountBinding
import app.payment.PaymentSession
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.net.toUri
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import net.ralterex.medad.R

@AndroidEntryPoint
class PaymentAmountFragment :
    app.checkout.HiltBottomSheetFragment()
{

    private var _binding: PaymentAmountBinding? = null
    var selectedAmount: Long? = null

    // Radio button view ids mapped to their predefined amounts
    lateinit var amountMap: Map<Int, Long>
    lateinit var amountSuffix: String

    val viewModel: PaymentViewModel by viewModels()

    lateinit var driversAdapter: DriversAdapter

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    val binding get() = _binding!!

    var hasPendingResult = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PaymentAmountBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is built per view, so each driver tapped in the list goes straight to the
        // view model.
        driversAdapter = DriversAdapter { paymentDriver ->
            viewModel.onDriverSelected(paymentDriver)
        }
        amountSuffix = " ${getString(R.string.label_toman_unit)}"
        amountMap = mapOf(
            R.id.amount50k to 50_000L,
            R.id.amount100k to 100_000L,
            R.id.amount200k to 200_000L,
            R.id.amount500k to 500_000L,
            R.id.amount1M to 1000_000L
        )
        // Labels the radio buttons from their own amounts; these figures must match amountMap, or
        // a button would show one amount and submit another.
        mapOf(
            binding.amount50k to 50_000L,
            binding.amount100k to 100_000L,
            binding.amount200k to 200_000L,
            binding.amount500k to 500_000L,
            binding.amount1M to 1000_000L
        ).forEach { (radioButton, amount) ->
            radioButton.text = AppUtils.formatToman(requireContext(), amount)
        }
        binding.driversRecycler.adapter = driversAdapter
        binding.closeButton.setOnClickListener { dismiss() }
        // Looks up the checked id in amountMap; an id missing from the map, such as the -1 a
        // cleared group reports, sends null.
        val amountCheckedListener = RadioGroup.OnCheckedChangeListener { _, checkedId ->
            viewModel.onPredefinedAmountSelected(amountMap[checkedId])
        }
        binding.amountInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // Typing a custom amount drops the predefined selection without notifying the listener
                binding.amountGroup.setOnCheckedChangeListener(null)
                binding.amountGroup.clearCheck()
                // Reattached at once so later taps on a fixed amount still reach the view model.
                binding.amountGroup.setOnCheckedChangeListener(amountCheckedListener)
                // Empty or non-numeric text, for example "" or "5a", becomes null; "25000" becomes
                // 25000.
                viewModel.onManualAmountChanged(s?.toString()?.toLongOrNull())
            }
        })
        binding.amountGroup.setOnCheckedChangeListener(amountCheckedListener)

        binding.submitButton.setOnClickListener {
            viewModel.onSubmitPayment()
        }
        // Each collector gets its own coroutine; in one coroutine they would run one after
        // another, each waiting for the previous flow to end.
        lifecycleScope.launch { collectMainState() }
        lifecycleScope.launch { collectSecondaryState() }
        lifecycleScope.launch { collectDriversState() }
        lifecycleScope.launch {
            viewModel.events.collect{ event->
                when(event){
                    is OpenPaymentUrl -> {
                        // Set before the browser is opened, marking that the user has left for an
                        // external page.
                        hasPendingResult = true
                        startActivity(
                            Intent(Intent.ACTION_VIEW, event.url.toUri())
                        )
                    }
                    else -> Unit
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast gives the show listener the concrete BottomSheetDialog; the listener is
        // attached before the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(BottomSheetShowListener(dialog, 2))
        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view be collected while the fragment may live
        // on.
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from the browser. The target is cleared first
        // so a later resume does not send the result twice. The parent then gets an empty
        // "result_payment" bundle and the sheet closes.
        if (PaymentSession.checkoutTarget != null) {
            PaymentSession.checkoutTarget = null
            setFragmentResult(
                "result_payment",
                Bundle()
            )
            dismiss()
        }
    }
}
