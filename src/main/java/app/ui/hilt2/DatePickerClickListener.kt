/*
 * Opens a date picker when the start or end date button in the date range dialog is clicked. The
 * app locale picks the branch. For Farsi, the picker is built from l_2.j() and finished with e(),
 * and a PersianDateLabelUpdater is wrapped in Callback. Other languages use l_2.i(), d(), a
 * MaterialDateLabelUpdater and MaterialCallback. Each updater receives the dialog binding, the
 * fragment and the picker itself.
 */
package app.ui.hilt2

import D6.l_2
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.actions.Callback
import app.actions.MaterialCallback
import app.download.DialogSelectStartEndDateRangeBinding
import java.util.Locale
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.recordingsManagement.ManageRecordingsFragment

class DatePickerClickListener(
    private val fragment: ManageRecordingsFragment,
    private val binding: DialogSelectStartEndDateRangeBinding,
    private val mode: Int // 0: Start, 1: End
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // ۱. تشخیص زبان
        val appLocale = AppCompatDelegate.getApplicationLocales()
        // getApplicationLocales is empty when no app locale is set, so the JVM default language is
        // used instead. Otherwise the first app locale's language is used, and that language may
        // be null.
        val languageTag = if (appLocale.isEmpty) {
            Locale.getDefault().language
        } else {
            appLocale.get(0)?.language
        }
        // Example: an app locale of fa-IR gives fa, so isFarsi is true. en-US or a null language
        // gives false, and the non-Farsi branch is taken.
        val isFarsi = languageTag == "fa"

        // mode 0 takes the start branch; any other value, not only 1, takes the end branch below.
        if (mode == 0) {
            if (isFarsi) {

                val builder = l_2.j()
                builder.e = fragment.getString(R.string.select_start_date)
                builder.b = 0
                builder.h = B0.f_2.q()
                builder.f = fragment.getString(R.string.activate_keyboard)
                builder.g = fragment.getString(R.string.cancel)
                val datePicker = builder.e()

                // The start and end pickers both pass the same DATE_PICKER tag to g0, and the
                // callback is attached with h0 afterwards.
                datePicker.g0(fragment.r(), "DATE_PICKER")

                with(datePicker) {
                    // The start branch passes 1 to the updater and 19 to the wrapper. The end
                    // branch passes 0 and 18. These pairs are the only values that differ between
                    // start and end.
                    h0(Callback(
                        PersianDateLabelUpdater(
                            binding,
                            fragment,
                            datePicker,
                            1),
                        19))
                }

            }
            else {
                // The non-Farsi builder setup matches the Farsi one field for field. Only the
                // factory, the finishing call and the callback wrapper differ.
                val builder = l_2.i()
                builder.e = fragment.getString(R.string.select_start_date)
                builder.b = 0
                builder.h = B0.f_2.q()
                builder.f = fragment.getString(R.string.activate_keyboard)
                builder.g = fragment.getString(R.string.cancel)
                val datePicker = builder.d()

                datePicker.g0(fragment.r(), "DATE_PICKER")

                with(datePicker) {
                    // MaterialCallback gets the same 1 and 19 pair as the Farsi start branch.
                    h0(
                        MaterialCallback(
                            MaterialDateLabelUpdater(
                                binding,
                                fragment,
                                datePicker,
                                1
                            ),
                            19
                        )
                    )
                }
            }
        } else {
            // The end branch is reached for any mode other than 0, and its builder fields are set
            // exactly as in the start branch.
            if (isFarsi) {
                val builder = l_2.j()
                builder.e = fragment.getString(R.string.select_start_date)
                builder.b = 0
                builder.h = B0.f_2.q()
                builder.f = fragment.getString(R.string.activate_keyboard)
                builder.g = fragment.getString(R.string.cancel)
                val datePicker = builder.e()

                datePicker.g0(fragment.r(), "DATE_PICKER")

                with(datePicker) {
                    // The end pair is 0 for the updater and 18 for the wrapper.
                    h0(Callback(
                        PersianDateLabelUpdater(
                            binding,
                            fragment,
                            datePicker,
                            0),
                        18))
                }

            }
            else {
                val builder = l_2.i()
                builder.e = fragment.getString(R.string.select_start_date)
                builder.b = 0
                builder.h = B0.f_2.q()
                builder.f = fragment.getString(R.string.activate_keyboard)
                builder.g = fragment.getString(R.string.cancel)
                val datePicker = builder.d()

                datePicker.g0(fragment.r(), "DATE_PICKER")

                with(datePicker) {
                    // The non-Farsi end branch uses the same 0 and 18 pair, wrapped in
                    // MaterialCallback.
                    h0(
                        MaterialCallback(
                            MaterialDateLabelUpdater(
                                binding,
                                fragment,
                                datePicker,
                                0
                            ),
                            18
                        )
                    )
                }
            }
        }
    }
}
