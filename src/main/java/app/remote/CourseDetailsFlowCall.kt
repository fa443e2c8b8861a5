/*
 * Fetches one course's details, maps them to the app model inside safeApiCall, and emits the
 * resulting event into the collecting flow.
 */
package app.remote

import app.remote.ApiCallHelper
import app.mapper.CourseMappers
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<UiEvent>.CourseDetailsFlowCall(
    source: CourseRemoteSource2,
    courseId: String,
) {
    val course = ApiCallHelper.safeApiCall(source.gson) {
        source.apiService.getCourseDetails(courseId).let {
            CourseMappers.toCourseDetails(it)
        }
    }
    emit(course)
}
