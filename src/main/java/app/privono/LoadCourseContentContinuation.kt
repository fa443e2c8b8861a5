/*
 * Loads a course concurrently with at most one institute side request in the given scope, then
 * emits a single combined UiEvent. The course request always starts, and the removal and update
 * requests exclude each other. Every started task is awaited before emitting, so a slow side
 * request also delays the course result.
 */
package app.privono

import app.model.ManageCourseDetails
import app.model.UnknownError
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class LoadCourseContentContinuation(
    private val coroutineScope: CoroutineScope,
    private val lessonId: String,
    private val courseInfo: ManageCourseDetails,
    private val viewModel: PhotoRepository,
    private val courseKey: String,
    private val sessionToken: String,
    private val authToken: String
) {
    suspend operator fun invoke(resultCollector: FlowCollector<UiEvent>) {
        val courseTask = coroutineScope.async(block = CourseDetailsRequest(viewModel, courseKey, sessionToken, authToken))
        // An empty lessonId becomes null, so the checks below read it as "no institute wanted".
        val safeInstituteId: String? = lessonId.takeIf { it.isNotEmpty() }

        // True only when lessonId is empty and the course has a non-null institute title; for
        // example, lessonId "" with title "A" starts the removal.
        val shouldFetchInstitute = safeInstituteId == null && courseInfo.institute?.title != safeInstituteId
        val instituteTask = if (shouldFetchInstitute) {
            coroutineScope.async(block = InstituteRemovalRequest(viewModel, courseKey))
        } else {
            null
        }

        // Runs only when removal is off and either the title differs from lessonId or a search
        // result exists. With lessonId "X", title "X" and a null searchState, nothing starts.
        val shouldPerformSearch =
            !shouldFetchInstitute && (courseInfo.institute?.title != safeInstituteId || viewModel.searchState.value != null)
        val searchTask = if (shouldPerformSearch) {
            coroutineScope.async(block = InstituteUpdateRequest(viewModel, courseKey, lessonId))
        } else {
            null
        }

        // All tasks are awaited before the single emit below.
        val courseResult = courseTask.await()
        val searchResult = searchTask?.await()
        val instituteResult = instituteTask?.await()

        // The first failure wins: institute request, then search, then the course itself
        when {
            instituteResult is ErrorResult<*> -> resultCollector.emit(ErrorResult(instituteResult.error, null))
            searchResult is ErrorResult<*> -> resultCollector.emit(ErrorResult(searchResult.error, null))
            courseResult is ErrorResult<*> -> resultCollector.emit(ErrorResult(courseResult.error, null))
            // A result that is neither error nor success falls through to UnknownError.
            courseResult is SuccessResult<*> -> resultCollector.emit(SuccessResult(courseResult.data))
            else -> resultCollector.emit(ErrorResult(UnknownError, null))
        }
    }
}
