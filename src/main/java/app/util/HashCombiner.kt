/*
 * Static helpers for date pickers and labels. combineHash is one step of a multiplicative hash:
 * value 3 on hash 2 with multiplier 31 gives (2 + 3) * 31 = 155. today and defaultSelection both
 * return today's date in UTC milliseconds from MaterialDatePicker, and defaultTheme returns the
 * picker theme id. setLabel only forwards to setJoinedText, so both write the same text.
 */
package app.util

import android.widget.TextView
import com.google.android.material.datepicker.MaterialDatePicker
import net.ralterex.medad.R

/**
 * Small date-picker helpers shared by the filter dialogs: today's date as a picker selection, and
 * a button label joined from a title, a separator and the picked date.
 */
object HashCombiner {
    /** One step of a data class's hash code as R8 outlines it: (hash so far + value) * multiplier. */
    @JvmStatic
    fun combineHash(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    /** Today, as UTC milliseconds at midnight (a date picker's selection). */
    @JvmStatic
    fun today(): Long = MaterialDatePicker.todayInUtcMilliseconds()

    /** The selection a date picker opens on: today. */
    @JvmStatic
    fun defaultSelection(): Long = today()

    /** Theme of the date pickers. */
    @JvmStatic
    fun defaultTheme(): Int = R.style.MaterialCalendarTheme

    /** Sets [view]'s text to [title], [separator] and [value] joined. */
    @JvmStatic
    fun setJoinedText(title: String, separator: String, value: String, view: TextView) {
        // The parts are joined exactly as given, with nothing added: title "From", separator ": "
        // and value "X" give "From: X".
        view.text = title + separator + value
    }

    /** Same as [setJoinedText]. */
    @JvmStatic
    fun setLabel(title: String, separator: String, value: String, view: TextView) =
        setJoinedText(title, separator, value, view)
}
