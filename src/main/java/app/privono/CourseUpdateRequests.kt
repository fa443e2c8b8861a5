/*
 * Wraps three course-info requests as suspend functions of a CoroutineScope. Each is built from
 * the form's view model and a course id, and returns whatever its call returns. The two institute
 * calls go through safeApiCall, while the details call is delegated to UpdatePrivoNoRepoCoroutine.
 */
package app.privono

import app.remote.CourseDeleteTask
import app.remote.UpdatePrivoNoRepoCoroutine
import app.remote.safeApiCall
import app.remote.toPart
import kotlinx.coroutines.CoroutineScope
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/** PUT courses/{course}: the course's title and description. */
class CourseDetailsRequest(
    private val viewModel: PhotoRepository,
    private val courseId: String,
    private val title: String,
    private val description: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        UpdatePrivoNoRepoCoroutine(viewModel.remote, courseId, title, description)
}

/** DELETE courses/{course}/institute. */
class InstituteRemovalRequest(private val viewModel: PhotoRepository, private val courseId: String) : suspend (CoroutineScope) -> Any? {
    /**
     * Deletes through CourseDeleteTask, on a course remote source built from the same gson and
     * services.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? =
        viewModel.remote.gson.safeApiCall { CourseDeleteTask(viewModel.remote.source, courseId)() }
}

/** POST courses/{course}/institute (`_method` PUT): the institute's title and the picked logo. */
class InstituteUpdateRequest(
    private val viewModel: PhotoRepository,
    private val courseId: String,
    private val instituteTitle: String,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = viewModel.remote.gson.safeApiCall {
        // Every text value is sent as a plain-text part. The logo comes from the bitmap currently
        // picked in the view model; when none is picked, null is passed for the logo part.
        val text = "text/plain".toMediaType()
        viewModel.remote.streamingService.updateInstitute(courseId, "PUT".toRequestBody(text),
            instituteTitle.toRequestBody(text), viewModel.bitmapState.value?.toPart("logo"))
    }
}
