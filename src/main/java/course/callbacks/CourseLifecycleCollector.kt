package course.callbacks

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import net.ralterex.medad.courses.course.CourseContainerActivity

/**
 * Collects the [lifecycle] state of the component.
 *
 * Starts collecting [viewModel] events and state when the lifecycle is [Lifecycle.State.STARTED].
 */
internal suspend fun CourseContainerActivity.collectLifecycle() {
    // The block is cancelled when the lifecycle drops below STARTED and restarted on the next
    // start, so both collectors run only while visible.
    repeatOnLifecycle(
        state = Lifecycle.State.STARTED
    ) {
        // Each collect suspends forever, so the two must be separate launches or the second would
        // never start.
        launch { collectCourseState() }
        launch { launchCourseState() }
    }
}
