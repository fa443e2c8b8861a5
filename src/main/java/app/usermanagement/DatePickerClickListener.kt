/*
 * Opens a date picker when a view is clicked and hands the confirmed date to a label updater. The
 * calendar type follows the app language, Persian or not. The constructor tag picks the updater
 * and the number it receives: with tag 0, Persian picks go to ExamEndDateLabelUpdater with 1 and
 * other picks to ExamStartDateLabelUpdater with 0. With any other tag, Persian picks go to
 * ExamEndDateLabelUpdater with 0 and other picks to ExamStartDateLabelUpdater with 1. Every picker
 * gets the same title, theme, button texts and fragment tag.
 */
package app.usermanagement

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.download.ButtonRowVariantBinding
import app.util.HashCombiner
import com.google.android.material.datepicker.MaterialDatePicker
import net.ralterex.medad.R
import net.ralterex.medad.course_management.usersManagement.UserExamAssignmentsFragment
import java.util.Locale

/**
 * The fragment supplies the strings and the fragment manager; callback and fragment are passed
 * unchanged to each updater.
 */
class DatePickerClickListener(
    val fragment: UserExamAssignmentsFragment,
    val callback: ButtonRowVariantBinding,
    val tag: Int
): View.OnClickListener{
    override fun onClick(view: View?) {
        // Any tag other than 0, including negative ones, takes the else branch.
        when(tag){
            0 -> {
                // Persian locales get the Persian calendar, all others the Material one
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                // Locales chosen for the app win over the system default. An empty locale list
                // falls back to Locale.getDefault(), and a null first entry counts as not Persian.
                // Example: app locales [fa-IR] give true; an empty list with default en-US gives
                // false.
                val isPersian = if (!currentLocale.isEmpty) currentLocale[0]?.language == "fa" else Locale.getDefault().language == "fa"
                if (isPersian) {
                                        val picker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker().also { builder ->
                        builder.setTitleText(fragment.getString(R.string.pick_available_date))
                        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        builder.setTheme(HashCombiner.defaultTheme())
                        builder.setPositiveButtonText(fragment.getString(R.string.btn_select))
                        builder.setNegativeButtonText(fragment.getString(R.string.btn_cancel))
                    }.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    // The updater is given this exact picker, so the date it reads comes from the
                    // dialog that was confirmed; cancel and dismiss get no listener here.
                    picker.addOnPositiveButtonClickListener(
                        ExamEndDateLabelUpdater(
                            callback, fragment, picker, 1
                        )::invoke
                    )
                }else {
                    val picker = MaterialDatePicker.Builder.datePicker().also { builder ->
                        builder.setTitleText(fragment.getString(R.string.pick_available_date))
                        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        builder.setTheme(HashCombiner.defaultTheme())
                        builder.setPositiveButtonText(fragment.getString(R.string.btn_select))
                        builder.setNegativeButtonText(fragment.getString(R.string.btn_cancel))
                    }.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    picker.addOnPositiveButtonClickListener(
                        ExamStartDateLabelUpdater(
                            callback, fragment, picker, 0
                        )::invoke
                    )
                }
            }
            else -> {
                // Same locale test as in the tag 0 branch; only the updater numbers differ from
                // that branch.
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                val isPersian = if (!currentLocale.isEmpty) currentLocale[0]?.language == "fa" else Locale.getDefault().language == "fa"

                if (isPersian) {
                    val picker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.datePicker().also { builder ->
                        builder.setTitleText(fragment.getString(R.string.pick_available_date))
                        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        builder.setTheme(HashCombiner.defaultTheme())
                        builder.setPositiveButtonText(fragment.getString(R.string.btn_select))
                        builder.setNegativeButtonText(fragment.getString(R.string.btn_cancel))
                    }.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    picker.addOnPositiveButtonClickListener(
                        ExamEndDateLabelUpdater(
                            callback, fragment, picker, 0
                        )::invoke
                    )
                }else {
                    val picker = MaterialDatePicker.Builder.datePicker().also { builder ->
                        builder.setTitleText(fragment.getString(R.string.pick_available_date))
                        builder.setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
                        builder.setTheme(HashCombiner.defaultTheme())
                        builder.setPositiveButtonText(fragment.getString(R.string.btn_select))
                        builder.setNegativeButtonText(fragment.getString(R.string.btn_cancel))
                    }.build()
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    // On the Material picker path this branch passes 1, the reverse of the 0
                    // passed in the tag 0 branch.
                    picker.addOnPositiveButtonClickListener(
                        ExamStartDateLabelUpdater(
                            callback, fragment, picker, 1
                        )::invoke
                    )
                }

            }
        }
    }
}
