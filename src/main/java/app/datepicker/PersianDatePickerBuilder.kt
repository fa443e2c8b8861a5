/*
 * Collects title, input mode, preselected date and button texts through chained setters, then
 * feeds the same settings to one of two MaterialDatePicker builders. Either build path returns a
 * DatePickerDialog that closes over the picker it created, so showing it and adding a confirm
 * listener both reach that one instance. persianBuilder and materialBuilder each just return a
 * fresh empty builder. Which library is used depends only on whether build or buildMaterial is
 * called.
 */
package app.datepicker

import androidx.fragment.app.FragmentManager

/**
 * A single-date picker's settings: the Persian-calendar picker ([persianBuilder], built with [build])
 * or Material's ([materialBuilder], built with [buildMaterial]).
 */
class PersianDatePickerBuilder private constructor() {
    private var title: CharSequence? = null
    private var inputMode = 0
    /**
     * A null selection leaves the picker with no day preselected.
     */
    private var selection: Long? = null
    private var positiveText: CharSequence? = null
    private var negativeText: CharSequence? = null

    /**
     * Each setter returns this builder through apply, so calls chain. Calling one twice keeps the
     * last value, and nothing is read until a build method runs.
     */
    fun setTitle(text: CharSequence?) = apply { title = text }
    fun setInputMode(mode: Int) = apply { inputMode = mode }
    fun setCalendar(dateMillis: Long?) = apply { selection = dateMillis }
    fun setPositiveButtonText(text: CharSequence?) = apply { positiveText = text }
    fun setNegativeButtonText(text: CharSequence?) = apply { negativeText = text }

    /** The Persian-calendar picker. */
    fun build(): DatePickerDialog {
        val picker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker()
            .setTitleText(title).setInputMode(inputMode).setSelection(selection)
            .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).build()
        // Every listener given through h0 is registered on this same picker, so two listeners both
        // fire on confirm; the confirmed selection is forwarded unchanged.
        return DatePickerDialog({ fm, tag -> picker.show(fm, tag) }) { listener ->
            picker.addOnPositiveButtonClickListener { listener(it) }
        }
    }

    /** Material's picker. */
    fun buildMaterial(): DatePickerDialog {
        val picker = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
            .setTitleText(title).setInputMode(inputMode).setSelection(selection)
            .setPositiveButtonText(positiveText).setNegativeButtonText(negativeText).build()
        return DatePickerDialog({ fm, tag -> picker.show(fm, tag) }) { listener ->
            picker.addOnPositiveButtonClickListener { listener(it) }
        }
    }

    companion object {
        @JvmStatic
        fun persianBuilder() = PersianDatePickerBuilder()

        @JvmStatic
        fun materialBuilder() = PersianDatePickerBuilder()
    }
}

/** A built date picker: [g0] shows it, [h0] adds the listener of a confirmed date (UTC milliseconds). */
class DatePickerDialog internal constructor(
    private val show: (FragmentManager, String) -> Unit,
    private val addListener: ((Long?) -> Unit) -> Unit,
) {
    fun g0(fragmentManager: FragmentManager, tag: String) = show(fragmentManager, tag)

    fun h0(listener: (Long?) -> Unit) = addListener(listener)
}
