/*
 * Forwards each Long selection confirmed in the Persian-calendar picker unchanged to the listener;
 * code does not affect the call.
 */
package adapters

import ir.erfandm.persiandatepicker.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the date confirmed in a Persian-calendar date picker to [listener]. */
class PersianPositiveButtonAdapter(private val listener: (Long) -> Unit, private val code: Int) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) = listener(selection)
}
