/*
 * One class serves two buttons of the assignment screen. The kind is fixed at construction, so
 * each instance always performs the same action.
 */
package assignmentscreen

import android.view.View
import net.ralterex.medad.courses.course.assignment.AssignmentActivity

/** kind 0 (toolbar navigation) goes back; any other kind (the start button) shows the dialog. */
class AssignmentClickListener(
    private val activity: AssignmentActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.dialog.show()
        }
    }
}
