/*
 * Opens a date-range picker for one of two buttons and writes the confirmed range's header text
 * onto that button. The language comes from the app's per-app locale list when it is non-empty,
 * and from the device default otherwise. Only "fa" uses the Persian builder. Both branches set the
 * title, default selection and button labels the same way.
 */
package app.assignments

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.download.ButtonRowVariantBinding
import hashing.HashCombiner
import net.ralterex.medad.R
import net.ralterex.medad.course_management.assignmentsManagement.AssignmentUsersFragment
import pickers.DateRangePickerBuilder
import java.util.Locale

/**
 * The two date buttons of the reassign sheet (0 the first, any other the second): each opens a
 * date range picker (the Persian-calendar one for Persian) and writes the chosen range on itself.
 */
class ReassignButtonClickListener(
    private val fragment: AssignmentUsersFragment,
    private val binding: ButtonRowVariantBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The button is chosen at click time: kind 0 uses firstButton, and every other value uses
        // secondButton.
        val button = if (kind == 0) binding.firstButton else binding.secondButton
        val locales = AppCompatDelegate.getApplicationLocales()
        // locales.get(0) can return null; the language is then null and the non-Persian branch
        // runs.
        val language = if (!locales.isEmpty) locales.get(0)?.language else Locale.getDefault().language
        if (language == "fa") {
            val picker = DateRangePickerBuilder.persianDateRangePicker()
                .setTitleText(fragment.getString(R.string.select_dates))
                .setSelection(HashCombiner.defaultSelection())
                .setPositiveButtonText(fragment.getString(R.string.select))
                .setNegativeButtonText(fragment.getString(R.string.cancel))
                .buildPersian()
            picker.show(fragment.parentFragmentManager, "DATE_PICKER")
            // The header text at confirmation becomes the button label. Cancelling leaves the
            // label unchanged.
            picker.addOnPositiveButtonClickListener { button.text = picker.headerText }
        } else {
            val picker = DateRangePickerBuilder.dateRangePicker()
                .setTitleText(fragment.getString(R.string.select_dates))
                .setSelection(HashCombiner.defaultSelection())
                .setPositiveButtonText(fragment.getString(R.string.select))
                .setNegativeButtonText(fragment.getString(R.string.cancel))
                .build()
            picker.show(fragment.parentFragmentManager, "DATE_PICKER")
            picker.addOnPositiveButtonClickListener { button.text = picker.headerText }
        }
    }
}
