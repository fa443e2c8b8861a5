/*
 * Routes header clicks of the course-management activity by the kind fixed at construction.
 */
package coursemanagement

import android.view.View
import androidx.navigation.findNavController
import net.ralterex.medad.R
import net.ralterex.medad.course_management.ManageCourseContainerActivity

/**
 * Clicks of the course-management header: kind 0 the toolbar's navigation icon and kind 1 the
 * header icon go back; kind 2, the header card, returns to the dashboard.
 */
class ActivityClickListener(
    private val activity: ManageCourseContainerActivity,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 0 or 1 pops back to the dashboard and keeps it, since inclusive is
        // false. If the dashboard is not on the back stack, nothing is popped.
        when (kind) {
            // Going through the dispatcher lets registered back callbacks intercept before the
            // default back handling.
            0, 1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.findNavController(R.id.manageCourseNavHost)
                .popBackStack(R.id.manageCourseDashboardFragment, false)
        }
    }
}
