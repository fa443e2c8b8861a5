package app.courses

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Joins the session of the given course content on the IO dispatcher.
 */
suspend fun CoursesViewModel.loadContent(courseId: String, contentId: String) =
    withContext(Dispatchers.IO) {
        // Switches to IO so the join request never runs on the main thread.
        sessionRepository.joinSession(courseId, contentId)
    }
