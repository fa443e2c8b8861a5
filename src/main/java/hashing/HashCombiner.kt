package hashing

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker

/** Date range picker selections. */
object HashCombiner {
    /** The range a range picker opens on: from the start of this month to today (UTC days). */
    @JvmStatic
    fun defaultSelection(): Pair<Long, Long> =
        Pair(MaterialDatePicker.thisMonthInUtcMilliseconds(), MaterialDatePicker.todayInUtcMilliseconds())
}
