/*
 * Wraps a chapter lookup as a flow that re-emits everything the chapter call produces, running
 * that upstream work on the IO dispatcher; a null course id is passed as an empty string.
 */
package app.coursecontent.upload

import app.flow.FlowProducer
import app.remote.ApiHolder
import app.remote.ChapterResultForwarder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.emitAll

class ChapterContentSource(val repository: ApiHolder){

    /** The API holder, under the name the recorded-video form reads it by. */
    val api: ApiHolder get() = repository

    fun getChapter(courseId: String?, chapterId: String): Flow<Any?> {
        return FlowProducer<Any?>(produce = { emitAll(ChapterResultForwarder(repository, courseId.orEmpty(), chapterId)()) }).flowOn(Dispatchers.IO)
    }
}
