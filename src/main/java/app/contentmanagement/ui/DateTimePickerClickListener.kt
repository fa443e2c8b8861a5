/*
 * Opens the date and time dialogs for the collective online content screen. Mode 0 shows a date
 * range picker, either the Persian or the Material one depending on the app locale, and any other
 * mode shows a time picker preset to the current time. Each dialog is shown on the fragment's
 * parent fragment manager, and its positive click is passed on, together with the fragment and the
 * picker, to LambdaDispatcher or ActionClickListener.
 */
package app.contentmanagement.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.flow.appkinds.LambdaDispatcher
import app.contentmanagement.ui.OnlineTimePickerClickListener as ActionClickListener
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import java.util.Calendar
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment

class DateTimePickerClickListener(
    @JvmField val fragment: ManageContentCollectiveOnlineFragment,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // date range picker, Persian calendar when the app language is Farsi
                // Reads the first application locale set through AppCompatDelegate and falls back
                // to the JVM default locale only when that list is empty.
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                val isPersian = if (!currentLocale.isEmpty) {
                    currentLocale[0]?.language == "fa"
                } else {
                    java.util.Locale.getDefault().language == "fa"
                }

                if (isPersian) {
                    // Unlike the single-date pickers on the online screen, these range pickers set
                    // no theme and no calendar constraints, so only the library defaults limit
                    // which days can be chosen.
                    val persianDatePicker = ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker.Builder.dateRangePicker()
                    persianDatePicker.setTitleText(fragment.getString(2132017355))
                    persianDatePicker.setInputMode(0)
                    persianDatePicker.setPositiveButtonText(fragment.getString(2132017354))
                    persianDatePicker.setNegativeButtonText(fragment.getString(2132017313))
                    val persianDatePick = persianDatePicker.build()

                    persianDatePick.show(fragment.parentFragmentManager, "date_range")
                    // Codes 21 and 22 choose how LambdaDispatcher handles the selection, one
                    // for the Persian builder and one for the Material builder.
                    val selectionCallback = LambdaDispatcher(21, fragment, persianDatePick)
                    // Only a positive click is forwarded, with its selection value; cancelling or
                    // dismissing the dialog calls nothing here.
                    persianDatePick.addOnPositiveButtonClickListener { selectionCallback(it) }
                } else {
                    val gregorianDatePicker = com.google.android.material.datepicker.MaterialDatePicker.Builder.dateRangePicker()
                    gregorianDatePicker.setTitleText(fragment.getString(2132017355))
                    gregorianDatePicker.setInputMode(0)
                    gregorianDatePicker.setPositiveButtonText(fragment.getString(2132017354))
                    gregorianDatePicker.setNegativeButtonText(fragment.getString(2132017313))
                    val gregorianDatePick = gregorianDatePicker.build()

                    gregorianDatePick.show(fragment.parentFragmentManager, "date_range")
                    val selectionCallback = LambdaDispatcher(22, fragment, gregorianDatePick)
                    gregorianDatePick.addOnPositiveButtonClickListener { selectionCallback(it) }
                }
            }
            else -> { // time picker starting at the current time
                // Built the same way as the online screen's time picker. The hour comes from
                // HOUR_OF_DAY, so it is on a 24-hour scale from 0 to 23.
                val timeDialogBuilder = MaterialTimePicker.Builder()
                timeDialogBuilder.setTheme(2132083053)
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                timeDialogBuilder.setHour(hour)
                val minutes = Calendar.getInstance().get(Calendar.MINUTE)
                timeDialogBuilder.setMinute(minutes)
                timeDialogBuilder.setTitleText(fragment.getString(2132018370))
                timeDialogBuilder.setPositiveButtonText(fragment.getString(2132017354))
                timeDialogBuilder.setNegativeButtonText(fragment.getString(2132017313))
                timeDialogBuilder.setInputMode(0)
                val timePick = timeDialogBuilder.build()
                timePick.show(
                    fragment.parentFragmentManager,
                    "TIME_PICKER"
                )
                // Code 16 tells ActionClickListener which fragment field takes the chosen time; the
                // online screen uses 17.
                timePick.addOnPositiveButtonClickListener(ActionClickListener(16, fragment, timePick))
            }
        }
    }
}
