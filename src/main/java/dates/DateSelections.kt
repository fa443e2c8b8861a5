package dates

import com.google.android.material.datepicker.MaterialDatePicker

/** Date picker selections. */
object DateSelections {
    /** Today, as the UTC midnight milliseconds the pickers select. */
    @JvmStatic
    fun current(): Long = MaterialDatePicker.todayInUtcMilliseconds()
}
