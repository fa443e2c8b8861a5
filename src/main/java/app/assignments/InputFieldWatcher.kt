/*
 * Watches a text field, and afterTextChanged acts according to the fragmentId given to the
 * constructor; the two earlier callbacks do nothing. One kind of branch clamps a typed whole
 * number to the range 0 to 100. The other reformats a payment amount and keeps the cursor in
 * place. The two remaining constructor values are untyped and are cast in each branch: the edit
 * text and its fragment for clamping, or the payment fragment and a radio listener for payment.
 */
package app.assignments

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import app.balance.ui.PaymentAmountFragment
import app.common.AppUtils
import exam.settings.ExamSettingsRadioListener
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUserDetailsFragment
import net.ralterex.medad.course_management.contentsManagement.assignmentConetntManagement.ManageContentAssignmentFragment

/**
 * These two codes select the clamping branches, and each shows its own toast message; any other
 * fragmentId takes the payment branch.
 */
const val ASSIGNMENTS_CONTENTS_FRAGMENT = 1

const val ASSIGNMENTS_USERS_FRAGMENT = 0

class InputFieldWatcher(
    private val fragmentId: Int,
    private val amountInput: Any,
    private val currentClass: Any
): TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
        when (fragmentId) {
        }
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        when (fragmentId) {
        }
    }

    override fun afterTextChanged(s: Editable?) {

        when (fragmentId) {
            ASSIGNMENTS_USERS_FRAGMENT -> {

                if (s == null) {
                    return
                }

                val string = s.toString()

                // Empty or non-numeric text gives null and is left as typed; a leading minus sign
                // does parse, so the below-zero case can occur.
                val integer = string.toIntOrNull()

                if (integer == null) {
                    return
                }

                val amount = integer as Int
                val input = amountInput as TextInputEditText
                val currentClass = currentClass as AssignmentUserDetailsFragment

                // The watcher is not removed here, so writing the clamped value calls it again;
                // that second pass sees 100 or 0, which is in range, and stops. For example,
                // typing 150 becomes 100 with the cursor at the end and one toast.
                if (amount > 100) {
                    input.setText("100")
                    input.setSelection(input.text?.length ?: 0)
                    Toast.makeText(
                        currentClass.requireActivity(),
                        currentClass.getString(2132017220),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (amount < 0) {
                    input.setText("0")
                    input.setSelection(input.text?.length ?: 0)
                    Toast.makeText(
                        currentClass.requireActivity(),
                        currentClass.getString(2132017220),
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }
            ASSIGNMENTS_CONTENTS_FRAGMENT -> {
                if (s == null) {
                    return
                }

                val string = s.toString()

                val integer = string.toIntOrNull()

                if (integer == null) {
                    return
                }

                val amount = integer as Int
                val input = amountInput as TextInputEditText
                val currentClass = currentClass as ManageContentAssignmentFragment

                // Same clamping as the users branch; only the fragment type and the message
                // resource differ.
                if (amount > 100) {
                    input.setText("100")
                    input.setSelection(input.text?.length ?: 0)
                    Toast.makeText(
                        currentClass.requireActivity(),
                        currentClass.getString(2132017219),
                        Toast.LENGTH_SHORT
                    ).show()
                } else if (amount < 0) {
                    input.setText("0")
                    input.setSelection(input.text?.length ?: 0)
                    Toast.makeText(
                        currentClass.requireActivity(),
                        currentClass.getString(2132017219),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            else -> {
                // Here the first object is the payment fragment and the second its radio listener.
                val fragment = amountInput as PaymentAmountFragment
                // This is read before any rewrite, because the number of digits before the cursor
                // is what places the cursor after formatting.
                val selectionEnd = fragment.binding!!.amountInput.selectionEnd
                val textBeforeCursor = s.toString().substring(0, selectionEnd)
                val digitsBeforeCursor = textBeforeCursor.count { Character.isDigit(it) }
                // The watcher is detached so the setText calls below do not re-enter this method;
                // it is added back at the end on both paths.
                fragment.binding!!.amountInput.removeTextChangedListener(this)
                val digits = s.toString().filter { Character.isDigit(it) }
                if (digits.length != 0) {
                    val amount = digits.toLong()
                    fragment.selectedAmount = amount
                    // When isPresetSelection is set, the radio group is left alone and only the
                    // text is reformatted.
                    if (!fragment.isPresetSelection) {
                        // Sync the preset options with the typed amount without triggering their listener
                        fragment.binding!!.amountOptions.setOnCheckedChangeListener(null)
                        // The first price-map entry whose value equals the amount gives the option
                        // id to check; if none matches, every option is unchecked.
                        val entry = fragment.priceMap.entries.firstOrNull { it.value == amount }
                        if (entry != null) {
                            fragment.binding!!.amountOptions.check(entry.key)
                        } else {
                            fragment.binding!!.amountOptions.clearCheck()
                        }
                        fragment.binding!!.amountOptions.setOnCheckedChangeListener(
                            currentClass as ExamSettingsRadioListener
                        )
                    }
                    val formatted = AppUtils.formatAmount(fragment.requireActivity(), amount)
                    fragment.binding!!.amountInput.setText(formatted)
                    // This drops as many trailing characters as the suffix has, leaving the number
                    // part for the cursor walk.
                    val formattedNumber = formatted.take(formatted.length - fragment.suffix.length)
                    // Put the cursor after the same number of digits as before formatting
                    var digitsSeen = 0
                    var cursorPosition = 0
                    // For example, with three digits before the cursor and a number part of 1,234,
                    // the walk stops after 1,23 at position 4, so an inserted separator does not
                    // shift the cursor back.
                    for (char in formattedNumber) {
                        if (Character.isDigit(char)) {
                            digitsSeen++
                        }
                        cursorPosition++
                        if (digitsSeen == digitsBeforeCursor) {
                            break
                        }
                    }
                    // The cursor is limited to this position so it never lands inside the suffix.
                    val maxPosition = formatted.length - fragment.suffix.length
                    fragment.binding!!.amountInput.setSelection(
                        if (cursorPosition > maxPosition) maxPosition else cursorPosition
                    )
                    // An amount of zero keeps the confirm button disabled even though digits were
                    // typed.
                    fragment.binding!!.confirmButton.isEnabled = amount > 0L
                } else {
                    // With no digits left, the amount and the preset are cleared, and the field
                    // holds only the suffix, with the cursor placed before it so new digits go in
                    // front.
                    fragment.selectedAmount = null
                    fragment.binding!!.amountOptions.clearCheck()
                    fragment.binding!!.confirmButton.isEnabled = false
                    fragment.binding!!.amountInput.setText(fragment.suffix)
                    fragment.binding!!.amountInput.setSelection(0)
                }
                fragment.binding!!.amountInput.addTextChangedListener(this)
            }
        }
    }

}
