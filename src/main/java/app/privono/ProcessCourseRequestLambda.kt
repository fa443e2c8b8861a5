package app.privono

import app.base.LoadingState
import app.model.ManageCourseDetails
import kotlinx.coroutines.CoroutineScope

fun interface ProcessCourseRequestLambda {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    )

}

/**
 * Returns a deferred action; nothing runs until it is invoked with a scope.
 */
fun PhotoRepository.processCourseRequest(
    courseId: String, courseInfo: ManageCourseDetails, authToken: String, sessionToken: String, search: String
): ProcessCourseRequestLambda {
    return ProcessCourseRequestLambda { coroutineScope: CoroutineScope ->
        loadingState.value = LoadingState
        val flo = buildUseCaseFlow(BuildCourseUseCase(
            coroutineScope = coroutineScope,
            instituteId = courseId,
            courseInfo = courseInfo,
            viewModel = this,
            courseKey = authToken,
            sessionToken = sessionToken,
            authToken = search))
        // The collector receives courseId and authToken as its instituteId and search values,
        // matching the values handed to BuildCourseUseCase above.
        flo.collect(UiStateCollector(this, courseId, authToken))
    }
}
