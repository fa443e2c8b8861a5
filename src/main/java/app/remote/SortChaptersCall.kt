/*
 * Sends chapter ids, in list order, to the sortChapterContents endpoint for a course as a
 * SortChapterContentsRequest and ignores the response.
 */
package app.remote

import net.ralterex.medad.data.source.remote.model.SortChapterContentsRequest

class SortChaptersCall(
    private val repository: ApiHolder,
    private val token: String,
    private val courseId: String,
    private val chapterIds: ArrayList<String>
) {
    suspend operator fun invoke() {
        repository.apiService.sortChapterContents(token, courseId, SortChapterContentsRequest(chapterIds))
    }
}
