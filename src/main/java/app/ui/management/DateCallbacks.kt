/*
 * Writes a date picked in the user-rooms date filter into the right button of the button row. Both
 * callback classes forward to one shared formatter. They differ only in how their index maps to
 * the start or end button.
 */
package app.ui.management

import app.datepicker.DatePickerDialog
import app.download.ButtonRowBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.usersManagement.UserRoomsFragment

/** The picked date of the user-rooms date filter, as its button shows it. */
private fun showPickedDate(binding: ButtonRowBinding, fragment: UserRoomsFragment, index: Int, dateMillis: Long?) {
    // A null date leaves both buttons as they are.
    if (dateMillis == null) return
    // A new formatter is made on each call. The UTC zone makes the shown day that of the UTC
    // instant, so 0 millis shows 1970/01/01 whatever the device's zone.
    val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }
    val text = format.format(Date(dateMillis))
    // Index 0 is the start date (first button), any other the end date (second button).
    if (index == 0) binding.firstButton.text = fragment.getString(R.string.from) + " " + text
    else binding.secondButton.text = fragment.getString(R.string.to) + " " + text
}

/** A date confirmed in the Persian picker of the user-rooms date filter. */
class DateCallbackS(
    private val binding: ButtonRowBinding,
    private val fragment: UserRoomsFragment,
    @Suppress("UNUSED_PARAMETER") picker: DatePickerDialog,
    private val index: Int,
) : (Long?) -> Unit {
    override fun invoke(dateMillis: Long?) = showPickedDate(binding, fragment, index, dateMillis)
}

/**
 * A date confirmed in the Material picker of the user-rooms date filter; its index is the reverse
 * of the Persian one's (1 the start date's button, 0 the end date's).
 */
class DateCallbackM(
    private val binding: ButtonRowBinding,
    private val fragment: UserRoomsFragment,
    @Suppress("UNUSED_PARAMETER") picker: DatePickerDialog,
    private val index: Int,
) : (Long?) -> Unit {
    /**
     * Example: index 1 becomes 0 and writes the start button. Index 0, or any other value, becomes
     * 1 and writes the end button.
     */
    override fun invoke(dateMillis: Long?) = showPickedDate(binding, fragment, if (index == 1) 0 else 1, dateMillis)
}
