/*
 * Opens a date picker for a filter: showDatePicker finds the hosting activity's fragment manager
 * and delegates to showDatePickerDialog. That method picks the Persian or the Material picker by
 * app language, shows it, and on confirm passes the header text and a UTC yyyy-MM-dd string to the
 * callback.
 */
package app.common

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The date-picker helpers of the screens' filters. They stood in the first commit's
 * app.util.AppHelpers, an R8-merged class that also holds okio, okhttp, Glide and ICU internals and
 * is left out of the build; these are the members the screens call, with the same behaviour.
 */
object AppHelpers {

    /** Shows today's date picker on the activity of [context]; see [showDatePickerDialog]. */
    @JvmStatic
    fun showDatePicker(context: Context, callback: (DatePickerResult) -> Any?) {
        var c = context
        // Unwraps ContextWrapper layers until an activity is reached; if the chain ends at another
        // kind of context, the cast below throws ClassCastException.
        while (c !is FragmentActivity && c is ContextWrapper) c = c.baseContext
        showDatePickerDialog((c as FragmentActivity).supportFragmentManager, callback, context)
    }

    /**
     * Shows a date picker opened on today (the Persian-calendar one when the app language is
     * "fa") under the tag "DATE_PICKER"; on confirm, [callback] gets the picker's header text and
     * the date as yyyy-MM-dd (empty when it can't be formatted).
     */
    @JvmStatic
    @JvmOverloads
    fun showDatePickerDialog(manager: FragmentManager, callback: (DatePickerResult) -> Any?, context: Context? = null) {
        val locales = AppCompatDelegate.getApplicationLocales()
        // Per-app locales set through AppCompat take priority; with none set, the device default
        // locale decides.
        val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
        // Without a context, the first attached fragment supplies one; with no fragments, the
        // title and button texts stay null.
        val host = context ?: manager.fragments.firstOrNull()?.requireContext()
        val title = host?.getString(2132017355)
        val positive = host?.getString(2132017354)
        val negative = host?.getString(2132017313)
        if (language == "fa") {
            val picker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker()
                .setTitleText(title)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setSelection(ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.todayInUtcMilliseconds())
                .setPositiveButtonText(positive)
                .setNegativeButtonText(negative)
                .build()
            // The listener is added after show and fires only on the positive button, so
            // cancelling calls nothing.
            picker.show(manager, "DATE_PICKER")
            picker.addOnPositiveButtonClickListener { callback(DatePickerResult(picker.headerText, apiDate(it))) }
        } else {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(title)
                .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setPositiveButtonText(positive)
                .setNegativeButtonText(negative)
                .build()
            picker.show(manager, "DATE_PICKER")
            picker.addOnPositiveButtonClickListener { callback(DatePickerResult(picker.headerText, apiDate(it))) }
        }
    }

    private fun apiDate(millis: Long?): String = try {
        // The picker's selection is UTC midnight of the chosen day, so formatting in UTC keeps
        // that day: 86400000 gives 1970-01-02. A null selection throws at !! and, like any other
        // failure, yields an empty string.
        Instant.ofEpochMilli(millis!!).atZone(ZoneId.of("UTC")).format(DateTimeFormatter.ofPattern("yyyy-MM-dd"))
    } catch (e: Exception) {
        ""
    }
}
