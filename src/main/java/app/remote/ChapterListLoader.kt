/*
 * Fetches one course's chapters through the holder's API service and maps them to ChapterItem
 * values.
 */
package app.remote

import app.model.ChapterItem
import net.ralterex.medad.data.source.remote.model.CourseChapterDto

internal class ChapterListLoader(
    private val source: ApiHolder,
    private val courseId: String
) {

    suspend operator fun invoke(): List<ChapterItem> {
        val dtos = source.apiService.getCourseChapters(courseId)
        // Null entries are skipped, and a missing title becomes "Unknown".
        return dtos.mapNotNull { it?.let { dto ->
            ChapterItem(id = dto.id, title = dto.title ?: "Unknown")
        } }
    }
}
