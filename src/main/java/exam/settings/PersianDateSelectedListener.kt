/*
 * Serves as the confirmation callback for the Persian-calendar picker: the selection value is
 * unused and the picker's header text goes to a time picker chosen by index.
 */
package exam.settings

import ir.erfandm.persiandatepicker.datepicker.MaterialDatePicker
import net.ralterex.medad.course_management.contentsManagement.examContentManagement.ManageContentExamSettingsFragment

/**
 * After a date is confirmed in the Persian-calendar picker, opens the time picker of the same
 * field with the date's text: 0 the exam time, 1 the start, 2 the end, 3 the deadline.
 */
class PersianDateSelectedListener(
    private val picker: MaterialDatePicker<Long>,
    private val fragment: ManageContentExamSettingsFragment,
    private val index: Int,
) : (Long) -> Unit {
    override fun invoke(selection: Long) {
        val date = picker.headerText
        // Unlike the Gregorian listener, index 0 is the exam time; 3 and any other unmatched index
        // open the deadline picker.
        when (index) {
            0 -> fragment.showTimePicker(date)
            1 -> fragment.showStartTimePicker(date)
            2 -> fragment.showEndTimePicker(date)
            else -> fragment.showDeadlinePicker(date)
        }
    }
}
