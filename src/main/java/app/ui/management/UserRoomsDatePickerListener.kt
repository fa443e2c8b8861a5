/*
 * Opens a date picker for one end of a date range, choosing the picker style from the app
 * language. The language is the first application locale, or the system default when none is set.
 * Persian ("fa") gets the Persian builder and everything else gets the material builder. Both are
 * configured identically and start on today's date. The picker's result goes to a callback
 * carrying the row binding, fragment, picker and a slot number, so the chosen date can be written
 * back.
 */
package app.ui.management

import android.view.View
import app.actions.Callback
import app.actions.DateSelectionListener
import app.download.ButtonRowBinding
import androidx.appcompat.app.AppCompatDelegate
import app.datepicker.PersianDatePickerBuilder
import app.util.HashCombiner
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserRoomsFragment
import java.util.Locale

class UserRoomsDatePickerListener(
    private val fragment: UserRoomsFragment,
    private val binding: ButtonRowBinding,
    private val position: Int
) :
    View.OnClickListener {

    override fun onClick(view:View?) {
        val currentLanguage = AppCompatDelegate
            .getApplicationLocales()
            .let {
                // An empty locale list falls back to the system default. Otherwise the first
                // locale's language is used, and a null there takes the non-Persian branch.
                if (it.isEmpty) Locale.getDefault().language
                else it.get(0)?.language
            }

        // The check is an exact string match, so only the bare "fa" code selects the Persian
        // picker.
        if (currentLanguage == "fa") {
            val builder: PersianDatePickerBuilder = PersianDatePickerBuilder.persianBuilder()
                .setTitle(fragment.getString(R.string.select_date))
                .setInputMode(0)
                .setCalendar(HashCombiner.today())
                .setPositiveButtonText(fragment.getString(R.string.ok))
                .setNegativeButtonText(fragment.getString(R.string.cancel))

            val datePicker = builder.build()
            // g0 receives the parent fragment manager and the tag "DATE_PICKER"; h0 then receives
            // the selection listener.
            datePicker.g0(
                fragment.parentFragmentManager, "DATE_PICKER"
            )
            // In the Persian branch, position 0 maps to DateCallbackS slot 0 with code 3, and any
            // other position to slot 1 with code 2.
            datePicker.h0(when(position) {
                0 -> DateSelectionListener(DateCallbackS(binding, fragment, datePicker, 0), 3)
                else -> DateSelectionListener(DateCallbackS(binding, fragment, datePicker, 1), 2)
            })
        } else {
            val builder = PersianDatePickerBuilder.materialBuilder()
                .setTitle(fragment.getString(R.string.select_date))
                .setInputMode(0)
                .setCalendar(HashCombiner.today())
                .setPositiveButtonText(fragment.getString(R.string.ok))
                .setNegativeButtonText(fragment.getString(R.string.cancel))

            val datePicker = builder.buildMaterial()
            datePicker.g0(fragment.parentFragmentManager, "DATE_PICKER")
            datePicker.h0(when(position) {
                // In the material branch, position 0 maps to DateCallbackM slot 1 with code 3, and
                // any other position to slot 0 with code 2.
                0 -> Callback(DateCallbackM(binding, fragment, datePicker, 1), 3)
                else -> Callback(DateCallbackM(binding, fragment, datePicker, 0), 2)
            })
        }
    }
}
