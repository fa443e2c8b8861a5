/*
 * Writes the time held by a MaterialTimePicker into a button of the exam settings form when the
 * view it is attached to is clicked, with actionIndex choosing the button. Each text joins a
 * string resource, the given label, and the picker's hour and minute, each passed through
 * formatTimeUnit.
 */
package exam.settings

import android.view.View
import app.binding.RadioFormBinding
import ir.erfandm.persiandatepicker.timepicker.MaterialTimePicker
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment
import app.format.formatTimeUnit

// Kotlin class: exam.settings.TimeTextUpdateListener
class TimeTextUpdateListener(
    @JvmField val picker: MaterialTimePicker,
    @JvmField val fragment: ManageContentExamSettingsFragment,
    @JvmField val label: String,
    @JvmField val actionIndex: Int
) : View.OnClickListener {

    /**
     * Takes the same values with the parameters reordered so callers can pass the fragment first.
     * Both routes fill the same fields through the primary constructor.
     */
    constructor(
        fragment: ManageContentExamSettingsFragment,
        label: String,
        picker: MaterialTimePicker,
        actionIndex: Int
    ) : this(picker, fragment, label, actionIndex)

    /**
     * Each index writes the picked time into a different view: 0 the cancel button, 1 the more
     * button, 2 the reset button, and any other index the extra button.
     */
    override fun onClick(v: View?) {
        // Hour and minute are read when the click arrives, not when the listener is built. binding
        // must be set and be a RadioFormBinding in every branch.
        when (actionIndex) {
            0 -> {
                // For example, hour 9 and minute 5 give formatTimeUnit(9) + ":" +
                // formatTimeUnit(5). The cancel button then reads the resource text, ": ", the
                // label, " - " and that time.
                val time = picker.hour.formatTimeUnit() + ":" + picker.minute.formatTimeUnit()
                val binding = fragment.binding!! as RadioFormBinding
                binding.cancelButton.text = fragment.getString(2132017725) + ": " + label + " - " + time
            }
            1 -> {
                val binding = fragment.binding!! as RadioFormBinding
                val title = fragment.getString(2132017506)
                val fromLabel = fragment.getString(2132018492)
                val hourText = picker.hour.formatTimeUnit()
                val minuteText = picker.minute.formatTimeUnit()
                // This has no space after the "from" label's colon, unlike the extra button text
                // below.
                binding.moreButton.text = title + ": " + label + " - " + fromLabel + ":" + hourText + ":" + minuteText
            }
            2 -> {
                val time = picker.hour.formatTimeUnit() + ":" + picker.minute.formatTimeUnit()
                val binding = fragment.binding!! as RadioFormBinding
                binding.resetButton.text = fragment.getString(2132017713) + ": " + label + " - " + time
            }
            else -> {
                val binding = fragment.binding!! as RadioFormBinding
                val title = fragment.getString(2132017506)
                val fromLabel = fragment.getString(2132018492)
                val hourText = picker.hour.formatTimeUnit()
                val minuteText = picker.minute.formatTimeUnit()
                // Index 1 and this default branch share the title and "from" strings, so changing
                // either resource changes both buttons.
                binding.extraButton.text = title + ": " + label + " - " + fromLabel + ": " + hourText + ":" + minuteText
            }
        }
    }
}
