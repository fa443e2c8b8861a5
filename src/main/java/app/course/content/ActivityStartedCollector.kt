/*
 * Runs collectActivityState whenever the activity is at least STARTED, cancelling it on stop and
 * restarting it on the next start.
 */
package app.course.content

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import net.ralterex.medad.lesson.VideoLessonContainerActivity

suspend fun VideoLessonContainerActivity.collectWhenStarted() {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectActivityState()
    }
}
