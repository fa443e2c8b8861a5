/*
 * Reacts to a radio group's checked change on one of two screens, chosen by actionIndex. Index 0
 * shows the exam settings' more button only while softConstraint is checked. Any other index fills
 * the payment amount field from the fragment's amountMap entry for the checked radio id.
 */
package exam.settings

import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.binding.RadioFormBinding
import app.balance.ui.PaymentAmountFragment
import app.common.AppUtils
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment

// Kotlin class: exam.settings.ExamSettingsRadioListener
class ExamSettingsRadioListener(
    @JvmField val actionIndex: Int,
    @JvmField val fragment: Fragment
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(
        group: RadioGroup?,
        checkedId: Int
    ) {
        when (actionIndex) {
            0 -> {
                // The cast throws ClassCastException if the listener was made with index 0 for
                // another fragment type, and likewise for the payment cast below.
                val examFragment = fragment as ManageContentExamSettingsFragment
                (examFragment.binding!! as RadioFormBinding)
                    .moreButton
                    .visibility = if (checkedId == R.id.softConstraint) View.VISIBLE else View.GONE
            }
            else -> {
                val paymentFragment = fragment as PaymentAmountFragment
                val amountPrice = paymentFragment.amountMap[checkedId]
                // A checked id with no amountMap entry leaves the field, the stored amount and the
                // submit button untouched.
                if (amountPrice != null) {
                    val price: Long = amountPrice
                    // Guards the amount field while its text is replaced programmatically
                    paymentFragment.hasPendingResult = true
                    val text = AppUtils.formatToman(paymentFragment.requireContext(), price)
                    paymentFragment.binding!!.amountInput.setText(text)
                    val amountBinding = paymentFragment.binding!!
                    val length = text.length
                    // Place the cursor before the currency suffix
                    amountBinding.amountInput.setSelection(length - paymentFragment.amountSuffix.length)
                    paymentFragment.selectedAmount = price
                    paymentFragment.binding!!.submitButton.isEnabled = true
                    paymentFragment.hasPendingResult = false
                }
            }
        }
    }
}
