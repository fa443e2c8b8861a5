/*
 * Runs the second step of the two-step time pick on the online-content forms. The click comes from
 * the start picker's confirm and opens a second picker. When that picker is confirmed, both the
 * start picker (payload) and the new picker are read. The action code fixes the fragment type and
 * what the confirm updates: the collective form changes only its button text, while the
 * online-session form also stores both times in its view model.
 */
package app.contentmanagement.ui

import android.view.View
import app.binding.ButtonPairBinding
import app.format.formatTimeUnit
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import net.ralterex.medad.R
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentCollectiveOnlineFragment
import net.ralterex.medad.course_management.contentsManagement.onlineContentManagement.ManageContentOnlineFragment
import java.util.Calendar

/**
 * The online-content forms' kinds of ActionClickListener (an R8-merged dispatcher left out of the
 * build), same codes: after the start time (payload) is picked, 16 (collective form) / 17 (online
 * session form) open the end-time picker and show both times on the form.
 */
class OnlineTimePickerClickListener(
    private val action: Int,
    private val target: Any?,
    private val payload: Any?,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // An action code other than 16 or 17 throws.
        when (action) {
            16 -> {
                val fragment = target as ManageContentCollectiveOnlineFragment
                val picker = timePicker(fragment.getString(R.string.select_start_time_in_market),
                    fragment.getString(R.string.confirmation), fragment.getString(R.string.cancel))
                // The picker is shown under the TIME_PICKER tag in the parent fragment manager.
                // The confirm listener is added after show; the user can only confirm once this
                // click has returned.
                picker.show(fragment.parentFragmentManager, "TIME_PICKER")
                val start = payload as MaterialTimePicker
                // The start picker and the new picker are captured, and the text is built only on
                // confirm. Cancelling leaves the button unchanged.
                picker.addOnPositiveButtonClickListener { collectiveTimesPicked(fragment, start, picker) }
            }
            17 -> {
                val fragment = target as ManageContentOnlineFragment
                val picker = timePicker(fragment.getString(R.string.select_start_time_in_market),
                    fragment.getString(R.string.confirmation), fragment.getString(R.string.cancel))
                picker.show(fragment.parentFragmentManager, "TIME_PICKER")
                val start = payload as MaterialTimePicker
                // Same as the collective branch, except the confirm also stores both times in the
                // form's view model.
                picker.addOnPositiveButtonClickListener { onlineTimesPicked(fragment, start, picker) }
            }
            else -> throw IllegalArgumentException("No action $action")
        }
    }

    /**
     * The picked start and end times on the collective online form's time button (the confirm of
     * app.ui.ActionClickListener kind 6).
     */
    private fun collectiveTimesPicked(fragment: ManageContentCollectiveOnlineFragment, start: MaterialTimePicker, end: MaterialTimePicker) {
        (fragment.binding as ButtonPairBinding).secondaryButton.text =
            "${fragment.getString(2132018394)}: ${start.hour.formatTimeUnit()}:${start.minute.formatTimeUnit()}  -  " +
                "${fragment.getString(2132018392)}: ${end.hour.formatTimeUnit()}:${end.minute.formatTimeUnit()}"
    }

    /**
     * The online-session form's start and end times: kept in its view model, shown on its time
     * button (the confirm of app.ui.ActionClickListener kind 7).
     */
    private fun onlineTimesPicked(fragment: ManageContentOnlineFragment, start: MaterialTimePicker, end: MaterialTimePicker) {
        // firstItem and secondItem alias the view model's start and end time states, so these
        // picks replace the times loadContents set from a saved session.
        fragment.viewModel.firstItem.value = Pair(start.hour, start.minute)
        fragment.viewModel.secondItem.value = Pair(end.hour, end.minute)
        // The text is rebuilt from both pickers on every confirm, so it always shows the latest
        // pair.
        fragment.binding.thirdButton.text =
            "${fragment.getString(2132018369)}: ${start.hour.formatTimeUnit()}:${start.minute.formatTimeUnit()}  -  " +
                "${fragment.getString(2132018362)}: ${end.hour.formatTimeUnit()}:${end.minute.formatTimeUnit()}"
    }

    /** The start-time picker of the online-content forms, set to the current time. */
    private fun timePicker(title: String, positive: String, negative: String): MaterialTimePicker {
        // The opening hour and minute are read from the device clock when the picker is built, so
        // it opens at the current time.
        val builder = MaterialTimePicker.Builder()
        builder.setTheme(R.style.PickerDialogTitleStyle)
        builder.setHour(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
        builder.setMinute(Calendar.getInstance().get(Calendar.MINUTE))
        builder.setTitleText(title)
        builder.setPositiveButtonText(positive)
        builder.setNegativeButtonText(negative)
        builder.setInputMode(0)
        return builder.build()
    }
}
