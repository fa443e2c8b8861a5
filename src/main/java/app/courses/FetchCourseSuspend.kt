package app.courses

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the course with the given id on the IO dispatcher.
 */
suspend fun CoursesViewModel.fetchCourse(courseId: String) =
    withContext(Dispatchers.IO) {
        // Switches to IO so the repository call never runs on the main thread.
        courseRepository.getRoom(courseId)
    }
