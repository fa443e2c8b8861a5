/*
 * Maps the my-courses view model's repository parts onto shorter accessors and adds a course
 * refresh. The session and course-status accessors return the same remote services object.
 * refreshCourses reads the signed-in owner and loads courses from the network. On success it shows
 * the stored list from the courses table rather than the response itself.
 */
package app.courses

import app.base.ErrorState
import app.base.LoadingState
import app.base.SuccessState
import app.core.BaseViewModel
import app.model.ApiError
import app.remote.LoadCoursesCoroutine
import app.remote.RemoteServices
import app.remote.joinSessionSuspend
import app.remote.sessionFetchSuspend
import app.result.ErrorResult
import app.result.SuccessResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

// The members of the my-courses view model that its Kotlin callers use.

val CoursesViewModel.courseRepository get() = repository.courseRepository

/** The online content calls: join (GET .../online/{content}/join). */
val CoursesViewModel.sessionRepository: RemoteServices get() = repository.remoteServices

/** The watched mark of a joined online content (POST .../contents/{content}/watch). */
val CoursesViewModel.courseStatusRepository: RemoteServices get() = repository.remoteServices

val CoursesViewModel.userDataSource get() = repository.userPreferences

suspend fun RemoteServices.joinSession(courseId: String, contentId: String) = joinSessionSuspend(courseId, contentId)

suspend fun RemoteServices.pollCourseStatus(courseId: String, contentId: String) = sessionFetchSuspend(courseId, contentId)

/** The id of the signed-in user, or null. */
suspend fun app.domain.CacheStore.getActiveUser(): String? = activeUserIdFlow.first()

/**
 * Loads the user's courses (GET courses, stored in the courses table) and shows them; a failure
 * shows the error unless cached courses are already shown.
 */
suspend fun CoursesViewModel.refreshCourses() {
    // Without a signed-in user the refresh returns at once and leaves the state untouched.
    val owner = repository.preferenceFlows.profileState.first() ?: return
    // Courses that are already shown suppress the loading state, so a refresh over a filled list
    // does not blank it.
    val shown = mutableState.value is SuccessState<*>
    if (!shown) mutableState.value = LoadingState
    // With courses already shown and a failed request, the state stays SuccessState. With nothing
    // shown, the failure replaces LoadingState with ErrorState.
    when (val result = LoadCoursesCoroutine(courseRepository, owner)()) {
        is SuccessResult<*> -> mutableState.value = SuccessState(courseRepository.observeCourses(owner).first())
        is ErrorResult<*> -> if (mutableState.value !is SuccessState<*>) mutableState.value = ErrorState(BaseViewModel.toErrorMessageState(result.error as ApiError))
        else -> Unit
    }
}

/** Joins an online content ([loadSuspend]) and, when that succeeds, opens it ([openSuspend]). */
fun CoursesViewModel.launchCollect(
    events: MutableStateFlow<Any?>,
    loadSuspend: LoadContentSuspend,
    openSuspend: OpenCourseContentSuspend,
): Job = launchCollect(events, loadSuspend, openSuspend)

/** The course [courseId] (GET courses/{course}). */
suspend fun app.remote.CourseRepository.getRoom(courseId: String) =
    app.remote.safeApiCall(gson) { apiService.getCourseDetails(courseId) }
