/*
 * Each invocation builds a new flow that sends a chapter's title and description update through
 * the chapters repository.
 */
package app.contentmanagement

import app.flow.FlowProducer
import app.remote.chapterUpdateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn

class LoadCourseDetailsAction(private val viewModel: ManageContentsViewModel,
                              private val courseId: String,
                              private val chapterId: String,
                              private val title: String,
                              private val description: String?) : Function0<Flow<*>> {
    /**
     * flowOn runs the producer and the update call on the IO dispatcher, while collection stays in
     * the caller's context.
     */
    override fun invoke(): Flow<*> =
        FlowProducer { chapterUpdateFlow(viewModel.chaptersFlow.repository, courseId, chapterId, title, description) }
            .flowOn(Dispatchers.IO)
}
