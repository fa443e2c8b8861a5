/*
 * Opens a date picker when a date button is clicked. It uses the app's first configured locale, or
 * the system default when none is set. For "fa" it builds the picker from l_2.j() and finishes it
 * with e(); for any other language it uses l_2.i() and d(). Both builders get the same title,
 * button labels, b and h. The picker is shown under the tag "DATE_PICKER", and then a callback is
 * attached that passes cbinding, the fragment, the picker and an index. The index comes from kind
 * and from which of the two branches ran.
 */
package app.actions

import B0.f_2
import D6.l_2
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.download.ButtonRowVariantBinding
import java.util.Locale
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.ManageSessionsFragment

/**
 * The fragment supplies the strings and the r() argument used to show the picker. The cbinding is
 * passed unchanged to whichever handler is attached. Only kind 0 is special; every other value
 * takes the else branch.
 */
internal class DatePickerClickListener(
    private val fragment: ManageSessionsFragment,
    private val cbinding: ButtonRowVariantBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // getApplicationLocales() is empty when no per-app locale has been set, so the
                // system default is used instead. If the first entry is null, s becomes null.
                val applicationLocales = AppCompatDelegate.getApplicationLocales()
                val s = if (!applicationLocales.isEmpty()) {
                    applicationLocales.get(0)?.language
                } else {
                    Locale.getDefault().language
                }
                // A null s is not equal to "fa", so a missing locale takes the non-Persian
                // builder.
                if (s != "fa") {
                    val materialDatePicker = l_2.i()
                    materialDatePicker.e = fragment.getString(R.string.select_date)
                    materialDatePicker.b = 0
                    materialDatePicker.h = f_2.q()
                    materialDatePicker.f = fragment.getString(R.string.accept)
                    materialDatePicker.g = fragment.getString(R.string.exit_string)
                    val picker = materialDatePicker.d()
                    // The picker is shown before h0 attaches its callback. Both steps act on the
                    // same picker instance that is passed into the handler.
                    picker.g0(fragment.r(), "DATE_PICKER")
                    // For kind 0 this branch passes 0 to both DatePickerHandler and
                    // DatePickerCallback. The "fa" branch below passes 1 to RoleFilterReset and
                    // Callback.
                    picker.h0(
                        DatePickerCallback(
                            DatePickerHandler(cbinding, fragment, picker, 0),
                            0,
                        )
                    )
                } else {
                    val materialDatePicker = l_2.j()
                    materialDatePicker.e = fragment.getString(R.string.select_date)
                    materialDatePicker.b = 0
                    materialDatePicker.h = f_2.q()
                    materialDatePicker.f = fragment.getString(R.string.accept)
                    materialDatePicker.g = fragment.getString(R.string.exit_string)
                    val persianPicker = materialDatePicker.e()
                    persianPicker.g0(fragment.r(), "DATE_PICKER")
                    persianPicker.h0(
                        Callback(
                            RoleFilterReset(cbinding, fragment, persianPicker, 1),
                            1,
                        )
                    )
                }
            }
            else -> {
                // This repeats the kind 0 branch with the indices swapped. For example, kind 1
                // with an English locale passes 1, and with "fa" it passes 0.
                val applicationLocales = AppCompatDelegate.getApplicationLocales()
                val s = if (!applicationLocales.isEmpty()) {
                    applicationLocales.get(0)?.language
                } else {
                    Locale.getDefault().language
                }
                if (s != "fa") {
                    val materialDatePicker = l_2.i()
                    materialDatePicker.e = fragment.getString(R.string.select_date)
                    materialDatePicker.b = 0
                    materialDatePicker.h = f_2.q()
                    materialDatePicker.f = fragment.getString(R.string.accept)
                    materialDatePicker.g = fragment.getString(R.string.exit_string)
                    val picker = materialDatePicker.d()
                    picker.g0(fragment.r(), "DATE_PICKER")
                    picker.h0(
                        DatePickerCallback(
                            DatePickerHandler(cbinding, fragment, picker, 1),
                            1,
                        )
                    )
                } else {
                    val materialDatePicker = l_2.j()
                    materialDatePicker.e = fragment.getString(R.string.select_date)
                    materialDatePicker.b = 0
                    materialDatePicker.h = f_2.q()
                    materialDatePicker.f = fragment.getString(R.string.accept)
                    materialDatePicker.g = fragment.getString(R.string.exit_string)
                    val persianPicker = materialDatePicker.e()
                    persianPicker.g0(fragment.r(), "DATE_PICKER")
                    persianPicker.h0(
                        Callback(
                            RoleFilterReset(cbinding, fragment, persianPicker, 0),
                            0,
                        )
                    )
                }
            }
        }
    }
}
