/*
 * Opens a date-range picker when a button in a dialog row is clicked. The picker uses the Persian
 * calendar when the app's language is "fa" and the standard calendar otherwise. Each branch builds
 * the picker with the same title, input mode, default selection and button texts. It then shows
 * the picker through the fragment's parent fragment manager and registers an updater that receives
 * the row binding, the fragment and the picker. The calendar decides whether the end or start
 * updater is used, and kind together with the calendar decides the integer passed to it.
 */
package exam.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import hashing.HashCombiner
import app.download.ButtonRowBinding
import net.ralterex.medad.R
import net.ralterex.medad.course_management.examsManagement.ExamUsersFragment
import pickers.DateRangePickerBuilder
import java.util.Locale

/**
 * ExamUsersClickListener passes kind 0 for the row's first button and 1 for its second; any value
 * other than 0 takes the second branch of onClick.
 */
class DatePickerClickListener(
    private val fragment: ExamUsersFragment,
    private val binding: ButtonRowBinding,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val locales = AppCompatDelegate.getApplicationLocales()
                // The first application locale set through AppCompatDelegate is used when that
                // list is non-empty, otherwise the JVM default locale. If the list is non-empty
                // but its first entry is null, locale is null and the standard picker is chosen.
                val locale = if (!locales.isEmpty()) locales.get(0)?.language else Locale.getDefault().language

                if (locale == "fa") {
                    val picker = DateRangePickerBuilder.persianDateRangePicker()
                        .setTitleText(fragment.getString(R.string.select_dates))
                        .setInputMode(0)
                        .setSelection(HashCombiner.defaultSelection())
                        .setPositiveButtonText(fragment.getString(R.string.select))
                        .setNegativeButtonText(fragment.getString(R.string.cancel))
                        .buildPersian()

                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    // The updater is attached after show and is handed the picker it listens to.
                    // With the Persian calendar, kind 0 pairs the end updater with the integer 1.
                    picker.addOnPositiveButtonClickListener(
                        ExamUsersEndButtonUpdater(
                            binding,
                            fragment,
                            picker,
                            1
                        )
                    )
                } else {
                    val picker = DateRangePickerBuilder.dateRangePicker()
                        .setTitleText(fragment.getString(R.string.select_dates))
                        .setInputMode(0)
                        .setSelection(HashCombiner.defaultSelection())
                        .setPositiveButtonText(fragment.getString(R.string.select))
                        .setNegativeButtonText(fragment.getString(R.string.cancel))
                        .build()

                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    // With the standard calendar, kind 0 pairs the start updater with the integer
                    // 0.
                    picker.addOnPositiveButtonClickListener(
                        ExamUsersStartButtonUpdater(
                            binding,
                            fragment,
                            picker,
                            0
                        )
                    )
                }
            }

            else -> {
                // This branch takes the same steps as the kind 0 branch, but the integers are
                // swapped: 0 for the Persian picker and 1 for the standard one.
                val locales = AppCompatDelegate.getApplicationLocales()
                val locale = if (!locales.isEmpty()) locales.get(0)?.language else Locale.getDefault().language

                if (locale == "fa") {
                    val picker = DateRangePickerBuilder.persianDateRangePicker()
                        .setTitleText(fragment.getString(R.string.select_dates))
                        .setInputMode(0)
                        .setSelection(HashCombiner.defaultSelection())
                        .setPositiveButtonText(fragment.getString(R.string.select))
                        .setNegativeButtonText(fragment.getString(R.string.cancel))
                        .buildPersian()

                    // Both buttons register their picker under the same "DATE_PICKER" tag,
                    // whichever calendar is used.
                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    picker.addOnPositiveButtonClickListener(
                        ExamUsersEndButtonUpdater(
                            binding,
                            fragment,
                            picker,
                            0
                        )
                    )
                } else {
                    val picker = DateRangePickerBuilder.dateRangePicker()
                        .setTitleText(fragment.getString(R.string.select_dates))
                        .setInputMode(0)
                        .setSelection(HashCombiner.defaultSelection())
                        .setPositiveButtonText(fragment.getString(R.string.select))
                        .setNegativeButtonText(fragment.getString(R.string.cancel))
                        .build()

                    picker.show(fragment.parentFragmentManager, "DATE_PICKER")
                    picker.addOnPositiveButtonClickListener(
                        ExamUsersStartButtonUpdater(
                            binding,
                            fragment,
                            picker,
                            1
                        )
                    )
                }
            }
        }
    }
}
