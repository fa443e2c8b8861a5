/*
 * Fetches one course video's content inside safeApiCall and emits the wrapped UiEvent result to
 * the given collector.
 */
package app.remote

import app.remote.safeApiCall
import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun collectCourseVideo(
    ds: RemoteServices,
    courseId: String,
    videoId: String,
    collector: FlowCollector<UiEvent>
) {
    // The emit happens only after safeApiCall returns, so the collector receives exactly one event
    // per call.
    safeApiCall(ds.gson) {
        fetchCourseVideoContent(
            ds,
            courseId,
            videoId
        )
    }.also { collector.emit(it) }
}
