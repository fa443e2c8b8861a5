package app.remote

import app.model.CourseOnlineContent
import app.network.ApiCallHelper
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits exactly one UiEvent per collection, either the mapped content or the error from
 * ApiCallHelper.
 */
class CourseContentCollector(
    private val source: CourseContentSource,
    private val courseId: String,
    private val contentType: String
) : suspend (FlowCollector<UiEvent<CourseOnlineContent>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<UiEvent<CourseOnlineContent>>) {
        collector.emit(
            ApiCallHelper.execute(
                source.gson, CourseContentMapper(
                    source,
                    courseId,
                    contentType
                )
            )
        )
    }
}
