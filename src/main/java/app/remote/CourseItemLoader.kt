package app.remote

import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Operator invoke: executes the API call and emits the result.
 */
internal class CourseItemLoader(
    private val source: SessionDataSources,
    private val id: String
) {

    suspend operator fun invoke(scope: FlowCollector<UiEvent>) {
        val result = ApiCallHelper.execute(
            gson = source.gson,
            apiCall = RoomDetailsLoader(source, id)::invoke
        )
        // The result is emitted as returned, success or error, with no mapping of its payload.
        scope.emit(result)
    }
}
