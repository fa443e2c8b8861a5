package app.privono

import app.base.LoadingState
import app.model.ManageCourseDetails
import kotlinx.coroutines.CoroutineScope
import app.result.UiEvent
import app.privono.appkinds.UiStateCollector
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun interface ProcessCourseRequestLambda {
    suspend operator fun invoke(
        coroutineScope: CoroutineScope
    )

}

/**
 * Returns a deferred action; nothing runs until it is invoked with a scope.
 * (It is also started here, in the view model's scope: the update, then the institute change.)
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
    }.also { action -> viewModelScope.launch { action(this) } }
}
