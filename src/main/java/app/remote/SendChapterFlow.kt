/*
 * Builds a SendChapterRequest from the token id, chapter name and chapter number, runs it inside
 * source.gson.execute, and emits the resulting value to the collector once.
 */
package app.remote

import kotlinx.coroutines.flow.FlowCollector

class SendChapterFlow(
    private val collector: FlowCollector<Any?>,
    private val source: ApiHolder,
    private val tokenId: String,
    private val chapterName: String,
    private val chapterNumber: String
) {
    suspend operator fun invoke() {
        collector.emit(source.gson.execute {
            SendChapterRequest(
                source,
                tokenId,
                chapterName,
                chapterNumber
            ).invoke()
        })
    }
}
