/*
 * Loads the recorded-video form's data for one course and content; each call of the instance
 * returns a fresh cold flow.
 */
package flow

import app.fragments.hilt.ContentViewModel
import app.remote.fetchCourseVideoContent
import app.remote.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The requests of the recorded-video form, picked by [kind]: 5 = GET courses/{course}/contents/{content},
 * the video content being edited, as one result (ViewStateCollector 8 renders it).
 */
class FlowBuilder(
    private val viewModel: ContentViewModel,
    private val courseId: String,
    private val contentId: String,
    private val kind: Int,
) : () -> Flow<Any?> {
    /**
     * Any kind but 5 throws when invoked, before a flow exists.
     */
    override fun invoke(): Flow<Any?> = when (kind) {
        5 -> flow<Any?> {
            val services = viewModel.repository.services
            // Emits one safeApiCall-wrapped result; flowOn moves this block onto the IO dispatcher
            // while the collector keeps its own context.
            emit(safeApiCall(services.gson) { fetchCourseVideoContent(services, courseId, contentId) })
        }.flowOn(Dispatchers.IO)
        else -> throw IllegalArgumentException("FlowBuilder kind $kind")
    }
}
