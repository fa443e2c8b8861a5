/*
 * Reformats the top-up field after every edit: it counts the digits before the cursor, strips
 * everything but digits, and writes the formatted amount back. It then puts the cursor after the
 * same count of digits and updates the warning and the view model's amount before listening again.
 */
package app.checkout

import android.text.Editable
import android.text.TextWatcher
import app.common.AppUtils

/**
 * Formats the top-up amount typed in the checkout sheet as Toman while keeping the cursor after the
 * same digits, and hands the number to the view model (null when the field has no digits). This is
 * mode 3 of app.fragments.hilt.ModeTextWatcher, whose other modes are androidx SearchView internals
 * (that class stays out of the build).
 */
class TopupAmountWatcher(private val fragment: CheckoutFragment) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val editText = fragment.binding.bshCheckoutTopupAmountTxt
        val suffix = fragment.amountSuffix
        val cursorPos = editText.selectionEnd
        // Counting digits rather than characters lets the cursor keep its place when separators
        // are added or removed.
        val digitsBeforeCursor = s.toString().substring(0, cursorPos).count { it.isDigit() }

        // Detached while the text is rewritten, so setText does not re-enter this method.
        editText.removeTextChangedListener(this)
        val cleaned = s.toString().filter { it.isDigit() }
        var amount: Long? = null
        if (cleaned.isNotEmpty()) {
            // A digit string too long for Long keeps the previous amount instead.
            val number = cleaned.toLongOrNull() ?: fragment.viewModel.topUpAmount ?: 0L
            amount = number
            val formatted = AppUtils.formatToman(fragment.requireContext(), number)
            editText.setText(formatted)
            // The cursor goes after as many digits as preceded it before formatting, in front of
            // the suffix.
            var digitsSeen = 0
            var newCursor = 0
            // The suffix is cut off, so the cursor can never land inside it. If the formatted text
            // were 1,234 followed by the suffix and three digits preceded the cursor, the loop
            // stops at index 3 with newCursor 4, just after the 3.
            for ((i, ch) in formatted.substring(0, formatted.length - suffix.length).withIndex()) {
                if (ch.isDigit()) digitsSeen++
                newCursor = i + 1
                if (digitsSeen == digitsBeforeCursor) break
            }
            editText.setSelection(minOf(newCursor, formatted.length - suffix.length))
            fragment.updateTopupWarning(number)
        } else {
            // Clearing all digits leaves only the suffix, with the cursor before it.
            editText.setText(suffix)
            editText.setSelection(0)
            fragment.updateTopupWarning(0)
        }
        // Written on both branches: a cleared field stores null rather than zero, although the
        // warning was given 0.
        fragment.viewModel.topUpAmount = amount
        editText.addTextChangedListener(this)
    }
}
