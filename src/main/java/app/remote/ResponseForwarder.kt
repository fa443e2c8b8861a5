/*
 * Emits to the collector the result of running RoomEntryInfoLoader for this course through
 * repository.gson.safeApiCall.
 */
package app.remote

import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

class ResponseForwarder(
    private val repository: SessionDataSources,
    private val courseId: String,
) {
    suspend fun forward(collector: FlowCollector<UiEvent>) {
        collector.emit(
            repository.gson.safeApiCall(RoomEntryInfoLoader(repository, courseId))
        )
    }
}
