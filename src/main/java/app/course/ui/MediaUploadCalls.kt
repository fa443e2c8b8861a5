/*
 * Adapts MediaUploadViewModel's calls to shared helpers: error mapping, a launched request whose
 * data goes to a success block, and the administered-courses lookups. launchCollect starts its
 * coroutine in viewModelScope, so the request is cancelled when the view model is cleared. It
 * hands resultHandlingContinuation the loading state, a block that runs the request and a block
 * that receives the data. getCourses fetches every administered course and picks the one whose id
 * equals the query, and it passes any failed fetch through unchanged. With ids a and b, query b
 * gives SuccessResult(b) and query c gives ErrorResult(NotFound(c)).
 */
package app.course.ui

import androidx.lifecycle.viewModelScope
import app.core.BaseViewModel
import app.core.resultHandlingContinuation
import app.model.ApiError
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import net.ralterex.medad.core_ui.model.UiState

// The calls MediaUploadViewModel makes under the names it gives them.

/** The message state of a failed request. */
internal fun MediaUploadViewModel.mapError(error: Any?) = BaseViewModel.toErrorMessageState(error as ApiError)

/**
 * Runs the request [flow] (showing loading in [loadStateSource2] when given) and hands the data
 * of a successful result to the suspend block [state2]; an error result is sent as an error snack.
 */
internal fun MediaUploadViewModel.launchCollect(
    loadStateSource2: MutableStateFlow<UiState<*>>?,
    flow: Any,
    state2: Any,
): Job = viewModelScope.launch {
    @Suppress("UNCHECKED_CAST")
    resultHandlingContinuation(
        loadStateSource2,
        {
            // The two request types are run through their own invoke operators. Anything else must
            // be a suspend function with no arguments, or the cast throws.
            when (flow) {
                is CourseFetchCoroutine -> flow()
                is MediaUrlUploadCoroutine -> flow()
                else -> (flow as suspend () -> Any?)()
            }
        },
        { (state2 as suspend (Any?) -> Any?)(it) },
    )
}

/** The courses the user administers (GET courses/slim), for the upload sheet's dropdown. */
internal suspend fun app.coursecontent.upload.CourseEntryUseCase.fetchCourseContent() =
    app.remote.FetchAdministeredCoursesCall(repository)

/**
 * The course [query] names, looked up among the courses the user administers (GET courses/slim):
 * its id, or a not-found error when the user administers no such course. The other arguments of
 * the call are not used.
 */
internal suspend fun app.remote.CourseRemoteSource2.getCourses(
    query: String,
    page: Any?,
    sort: Any?,
    order: Any?,
    filters: List<Any?>,
): Any? = when (val result = app.remote.FetchAdministeredCoursesCall(this)) {
    is app.result.SuccessResult<*> ->
        (result.data as List<*>).map { it as app.model.AdministeredCourse }.firstOrNull { it.id == query }
            ?.let { app.result.SuccessResult(it.id) }
            ?: app.result.ErrorResult(app.model.NotFound(query))
    else -> result
}
