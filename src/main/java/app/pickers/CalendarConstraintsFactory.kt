/*
 * Builds the date limits given to the session date pickers.
 */
package app.pickers

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker

/** Date limits of the session pickers: the calendar opens on this month and past days can't be picked. */
object CalendarConstraintsFactory {
    /**
     * setStart stops navigation before the current month, and DateValidatorPointForward.now
     * disables days earlier than today; every call builds a new instance.
     */
    @JvmStatic
    fun create(): CalendarConstraints = CalendarConstraints.Builder()
        .setStart(MaterialDatePicker.todayInUtcMilliseconds())
        .setValidator(DateValidatorPointForward.now())
        .build()
}
