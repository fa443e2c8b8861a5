package app.privono

import app.base.LoadingState
import app.model.ManageCourseDetails
import kotlinx.coroutines.CoroutineScope
import app.result.UiEvent
import app.privono.appkinds.UiStateCollector
import kotlinx.coroutines.flow.Flow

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
        @Suppress("UNCHECKED_CAST")
        val flo = buildUseCaseFlow(CourseFlowFactory(coroutineScope, courseId, courseInfo, this, authToken, sessionToken, search) as () -> Flow<UiEvent>)
        // The collector receives courseId and authToken as its instituteId and search values,
        // matching the values handed to CourseFlowFactory above.
        flo.collect(UiStateCollector(this, courseId, authToken))
    }
}
