/*
 * Mirrors the view model's course name into the header title, restarting collection each time the
 * activity returns to STARTED.
 */
package coursemanagement

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.course_management.ManageCourseContainerActivity

/**
 * Keeps the header's course title in step with the course name while the activity is started.
 */
class CollectCourseStateTask(
    private val activity: ManageCourseContainerActivity,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The title view is looked up on every emission, so a layout without it is skipped
            // silently, and a null name clears the title.
            activity.viewModel.courseName.collect { name ->
                activity.findViewById<android.widget.TextView>(net.ralterex.medad.R.id.manage_course_header_title)?.text = name.orEmpty()
            }
        }
    }
}
