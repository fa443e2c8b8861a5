/*
 * Acts as a picker confirmation callback that ignores the selected value and passes the picker's
 * header text to one of the fragment's time pickers, chosen by index.
 */
package exam.settings

import com.google.android.material.datepicker.MaterialDatePicker
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment

/**
 * After a date is confirmed in the Material picker, opens the time picker of the same field with
 * the date's text: 0 the deadline, 1 the exam time, 2 the start, 3 the end.
 */
class DateSelectedListener(
    private val picker: MaterialDatePicker<Long>,
    private val fragment: ManageContentExamSettingsFragment,
    private val index: Int,
) : (Long) -> Unit {
    override fun invoke(selection: Long) {
        val date = picker.headerText
        // Any index other than 0 to 2 falls to the end time picker, so both 3 and, say, 7 open it.
        when (index) {
            0 -> fragment.showDeadlinePicker(date)
            1 -> fragment.showTimePicker(date)
            2 -> fragment.showStartTimePicker(date)
            else -> fragment.showEndTimePicker(date)
        }
    }
}
