/*
 * Holds the settings of a one-day picker and copies them onto whichever library builder is asked
 * for. Both factories return the same empty settings object, so only the call to build or
 * buildPersian picks the calendar.
 */
package pickers

import com.google.android.material.datepicker.MaterialDatePicker

/**
 * The settings of a one-day date picker, built either as Material's picker ([build]) or as the
 * Persian-calendar picker ([buildPersian]).
 */
class DatePickerBuilder private constructor() {
    /**
     * Passed to setTheme as it is, 0 when no theme was set.
     */
    var theme: Int = 0
    var titleText: CharSequence? = null
    var inputMode: Int = 0
    /**
     * The preselected day in milliseconds, as both picker libraries take it. Null leaves no day
     * selected.
     */
    var selection: Long? = null
    var positiveButtonText: CharSequence? = null
    var negativeButtonText: CharSequence? = null

    /**
     * Every call makes a new builder from the current settings, so one DatePickerBuilder can build
     * several pickers.
     */
    fun build(): MaterialDatePicker<Long> = MaterialDatePicker.Builder.datePicker()
        .setTheme(theme)
        .setTitleText(titleText)
        .setInputMode(inputMode)
        .setSelection(selection)
        .setPositiveButtonText(positiveButtonText)
        .setNegativeButtonText(negativeButtonText)
        .build()

    fun buildPersian(): ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker<Long> =
        ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker()
            .setTheme(theme)
            .setTitleText(titleText)
            .setInputMode(inputMode)
            .setSelection(selection)
            .setPositiveButtonText(positiveButtonText)
            .setNegativeButtonText(negativeButtonText)
            .build()

    companion object {
        @JvmStatic
        fun persian() = DatePickerBuilder()

        @JvmStatic
        fun material() = DatePickerBuilder()
    }
}
