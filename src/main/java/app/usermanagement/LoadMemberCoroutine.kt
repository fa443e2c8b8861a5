/*
 * Runs CourseRequestScope on the IO dispatcher for the view model's course key and the given
 * member id, and returns its result. courseKey must not be null.
 */
package app.usermanagement

import app.remote.CourseRequestScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadMemberCoroutine(val viewModel: UserDetailsViewModel, val memberId: Int) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val courseKey = viewModel.courseKey!!
        val service = viewModel.requestRepository.service
        return withContext(Dispatchers.IO, CourseRequestScope(service, courseKey, memberId))
    }
}
