/*
 * Forwards each Long selection confirmed in the Material picker unchanged to the listener; code
 * does not affect the call.
 */
package adapters

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

/** Hands the date confirmed in a Material date picker to [listener]. */
class PositiveButtonAdapter(private val listener: (Long) -> Unit, private val code: Int) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    override fun onPositiveButtonClick(selection: Long) = listener(selection)
}
