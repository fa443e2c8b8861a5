/*
 * Gives two ways to a range picker. Material's builder is returned as it is. PersianRange forwards
 * each setting to the Persian library's builder and returns itself, so calls chain.
 */
package pickers

import androidx.core.util.Pair
import com.google.android.material.datepicker.MaterialDatePicker

/** Date range pickers: Material's ([dateRangePicker]) or the Persian-calendar one ([persianDateRangePicker]). */
object DateRangePickerBuilder {
    @JvmStatic
    fun dateRangePicker(): MaterialDatePicker.Builder<Pair<Long, Long>> = MaterialDatePicker.Builder.dateRangePicker()

    @JvmStatic
    fun persianDateRangePicker() = PersianRange()

    /** The Persian-calendar range picker's settings; [buildPersian] builds it. */
    class PersianRange {
        // One library builder per PersianRange. Settings accumulate on it, and each buildPersian
        // builds from whatever has been set so far.
        private val builder = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.dateRangePicker()

        fun setTitleText(text: CharSequence?) = apply { builder.setTitleText(text) }
        fun setInputMode(mode: Int) = apply { builder.setInputMode(mode) }
        // The range is a Pair of start and end milliseconds. Null leaves no range selected.
        fun setSelection(selection: Pair<Long, Long>?) = apply { builder.setSelection(selection) }
        fun setPositiveButtonText(text: CharSequence?) = apply { builder.setPositiveButtonText(text) }
        fun setNegativeButtonText(text: CharSequence?) = apply { builder.setNegativeButtonText(text) }
        fun buildPersian(): ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<Pair<Long, Long>> = builder.build()
    }
}
