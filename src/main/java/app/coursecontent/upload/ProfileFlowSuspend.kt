package app.coursecontent.upload

import app.base.EmptyState
import app.base.LoadingState
import app.base.SuccessState
import app.data.ResponseData
import kotlinx.coroutines.flow.first

/**
 * Maps the active user id to the my-courses state: no user gives EmptyState, a user without cached
 * courses LoadingState (the list loads on start), otherwise SuccessState with the cached courses.
 */
class ProfileFlowSuspend(
    private val continuation: Any?,
    private val repository: ResponseData,
    private val kind: Int,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(userId: Any?): Any? {
        // A null id ends here with EmptyState, before any course read.
        val owner = userId as String? ?: return EmptyState
        // Only the first emission of the courses flow is taken, so later changes to the table are
        // not seen by this call.
        val cached = repository.courseRepository.observeCourses(owner).first()
        return if (cached.isEmpty()) LoadingState else SuccessState(cached)
    }
}
