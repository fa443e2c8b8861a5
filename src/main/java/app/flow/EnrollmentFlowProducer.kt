/*
 * Emits exactly one value per collection: the result of safeApiCall wrapped around the video
 * fetch, which receives the repository's Gson.
 */
package app.flow

import app.course.content.ContentViewModel
import app.remote.fetchCourseVideoContent
import app.remote.safeApiCall
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The video of a lesson (GET courses/{course}/contents/{content}, with its watermark header) as
 * one UiEvent, for the video lesson's view model.
 */
class EnrollmentFlowProducer(
    private val viewModel: ContentViewModel,
    private val courseId: String,
    private val contentId: String,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // The repository is read from the view model at collection time, not when the flow is
        // built.
        val repository = viewModel.repository
        collector.emit(safeApiCall(repository.gson) { fetchCourseVideoContent(repository, courseId, contentId) })
    }
}
