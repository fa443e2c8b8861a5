package app.contentmanagement.ui

import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.callbacks.PickerResultCallback
import app.dates.DatePickerBuilder
import app.dialogs.TimePickerListener
import app.listeners.MaterialPickerListener
import app.listeners.PersianPickerListener
import app.pickers.TimePickerBuilder
import java.util.Calendar
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment

/**
 * One click handler serves both pickers on the collective screen; mode 0 opens the date range
 * picker and any other value opens the time picker.
 */
class DateTimePickerClickListener(
    @JvmField val fragment: ManageContentCollectiveOnlineFragment,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> { // date range picker, Persian calendar when the app language is Farsi
                val currentLocale = AppCompatDelegate.getApplicationLocales()
                // An empty per-app locale list means no in-app language was set, so the device
                // default decides whether the Persian calendar is used.
                val isPersian = if (!currentLocale.isEmpty) {
                    currentLocale[0]?.language == "fa"
                } else {
                    java.util.Locale.getDefault().language == "fa"
                }

                if (isPersian) {
                    val persianDatePicker = DatePickerBuilder(ir.erfandm.persiandatepicker.datepicker.s_2())
                    persianDatePicker.titleText = fragment.getString(2132017355)
                    persianDatePicker.inputMode = 0
                    persianDatePicker.positiveButtonText = fragment.getString(2132017354)
                    persianDatePicker.negativeButtonText = fragment.getString(2132017313)
                    val persianDatePick = persianDatePicker.buildPersian()

                    // The picker is shown before its listener is attached, and the positive-button
                    // listener is added after showing.
                    persianDatePick.g0(fragment.r(), "date_range")
                    // Codes 21 and 22 choose how PickerResultCallback handles the selection, one
                    // for the Persian builder and one for the Material builder.
                    val selectionCallback = PickerResultCallback(21, fragment, persianDatePick)
                    persianDatePick.h0(PersianPickerListener(selectionCallback, 12))
                } else {
                    val gregorianDatePicker = DatePickerBuilder(com.google.android.material.datepicker.A_2())
                    gregorianDatePicker.titleText = fragment.getString(2132017355)
                    gregorianDatePicker.inputMode = 0
                    gregorianDatePicker.positiveButtonText = fragment.getString(2132017354)
                    gregorianDatePicker.negativeButtonText = fragment.getString(2132017313)
                    val gregorianDatePick = gregorianDatePicker.buildMaterial()

                    gregorianDatePick.g0(fragment.r(), "date_range")
                    val selectionCallback = PickerResultCallback(22, fragment, gregorianDatePick)
                    gregorianDatePick.h0(MaterialPickerListener(selectionCallback, 12))
                }
            }
            else -> { // time picker starting at the current time
                val timeDialogBuilder = TimePickerBuilder()
                timeDialogBuilder.themeResId = 2132083053
                timeDialogBuilder.initTimeModel()
                // Hour and minute come from two separate Calendar reads, so a click right on a
                // minute boundary can pair an hour with the next minute.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                (timeDialogBuilder.timeModel as ir.erfandm.persiandatepicker.timepicker.k_2).q(hour)
                val minutes = Calendar.getInstance().get(Calendar.MINUTE)
                (timeDialogBuilder.timeModel as ir.erfandm.persiandatepicker.timepicker.k_2).r(minutes)
                timeDialogBuilder.titleText = fragment.getString(2132018370)
                timeDialogBuilder.positiveButtonText = fragment.getString(2132017354)
                timeDialogBuilder.negativeButtonText = fragment.getString(2132017313)
                timeDialogBuilder.inputMode = 0
                val timePick = timeDialogBuilder.build()
                timePick.g0(
                    fragment.r(),
                    "TIME_PICKER"
                )
                // Code 16 tells TimePickerListener which fragment field takes the chosen time; the
                // online screen uses 17.
                timePick.h0(TimePickerListener(16, fragment, timePick))
            }
        }
    }
}
