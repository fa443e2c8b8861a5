/*
 * Sends a new title and body for one chapter of a book through ApiCallHelper.execute and emits
 * that single wrapped result to the given collector.
 */
package app.remote

import app.result.UiEvent
import kotlinx.coroutines.flow.FlowCollector
import net.ralterex.medad.data.source.remote.model.ChapterRequest

class ChapterUpdateFlow(private val source: ApiHolder, private val bookId: String, private val chapterId: String, private val title: String, private val body: String) {
    suspend fun collect(c: FlowCollector<UiEvent>) {
        c.emit(ApiCallHelper.execute(source.gson) {
            source.apiService.updateChapter(bookId, chapterId, ChapterRequest(title, body))
        })
    }
}
