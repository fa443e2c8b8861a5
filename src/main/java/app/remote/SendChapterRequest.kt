/*
 * Posts a ChapterRequest built from chapterName and chapterNumber to createChapter under tokenId,
 * and discards any returned value.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.ChapterRequest

class SendChapterRequest(
    private val source: ApiHolder,
    private val tokenId: String,
    private val chapterName: String,
    private val chapterNumber: String
) {
    suspend operator fun invoke() {
        source.apiService.createChapter(tokenId, ChapterRequest(chapterName, chapterNumber))
    }
}
