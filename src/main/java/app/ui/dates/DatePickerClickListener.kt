/*
 * Lets the sessions filter buttons pick a date. Each click opens AppHelpers' date dialog; when a
 * result comes back, the matching button shows the localized from or to prefix, a space and the
 * result's display value.
 */
package app.ui.dates

import android.view.View
import app.common.AppHelpers
import app.download.ButtonRowVariantBinding
import net.ralterex.medad.R
import net.ralterex.medad.rooms.rooms_management.sessionsManagement.ManageSessionsFragment

/**
 * Opens a date picker for one end of the sessions filter range (kind 0 the from date, any other
 * the to date) and shows the chosen date on that button. It replaces the first commit's
 * app.actions.DatePickerClickListener, which builds the pickers through Material's private builder
 * fields and R8-merged callbacks (left out of the build).
 */
class DatePickerClickListener(
    private val fragment: ManageSessionsFragment,
    private val cbinding: ButtonRowVariantBinding,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind is read only in the callback. For example, kind 0 writes the from prefix plus the
        // date into firstButton, and nothing changes if no result arrives.
        AppHelpers.showDatePickerDialog(fragment.parentFragmentManager, { result ->
            if (kind == 0) cbinding.firstButton.text = fragment.getString(R.string.date_filter_from) + " " + result.displayValue
            else cbinding.secondButton.text = fragment.getString(R.string.date_filter_to) + " " + result.displayValue
        }, fragment.requireContext())
    }
}
