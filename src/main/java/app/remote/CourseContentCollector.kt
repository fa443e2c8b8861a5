/*
 * Emits one result into a flow: each invoke runs CourseContentMapper for the given course and
 * content type inside ApiCallHelper.execute, then emits the ApiResult that comes back.
 */
package app.remote

import app.result.ApiResult
import app.model.CourseOnlineContent
import app.remote.ApiCallHelper
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class CourseContentCollector(
    private val source: RemoteServices,
    private val courseId: String,
    private val contentType: String
) : suspend (FlowCollector<ApiResult<CourseOnlineContent>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<CourseOnlineContent>>) {
        collector.emit(
            ApiCallHelper.execute(source.gson) { CourseContentMapper( source, courseId, contentType )() }
        )
    }
}
