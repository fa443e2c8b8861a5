/*
 * Runs one course lookup on the IO dispatcher and returns the repository's raw result.
 */
package app.course.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches courses for [query] on the IO dispatcher. */
class CourseFetchCoroutine(private val viewModel: MediaUploadViewModel, private val query: String?) {
    suspend operator fun invoke(): Any? {
        // A null query throws here, before any request is made.
        val courseQuery = query!!
        val api = viewModel.fileStore.repository
        return withContext(Dispatchers.IO) { api.getCourses(courseQuery, null, null, null, emptyList()) }
    }
}
