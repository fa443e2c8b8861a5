/*
 * Wraps the new-chapter request in a cold Flow that emits its single result. Each collection sends
 * the request again, so it should be collected once per submit.
 */
package app.contentmanagement

import app.remote.SendChapterRequest
import app.remote.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The new-chapter request (POST courses/{course}/chapters with title and description), one result
 * event, as SubmitContentsCoroutine builds it.
 */
class SubmitContentsAction(
    private val viewModel: ManageContentsViewModel,
    private val courseId: String,
    private val title: String,
    private val description: String,
) : () -> Flow<Any?> {
    /**
     * flowOn moves the request onto the IO dispatcher, while the result is still delivered on the
     * collector's context.
     */
    override fun invoke(): Flow<Any?> = flow<Any?> {
        val holder = viewModel.chapterSource.repository
        emit(safeApiCall(holder.gson) { SendChapterRequest(holder, courseId, title, description)() })
    }.flowOn(Dispatchers.IO)
}
