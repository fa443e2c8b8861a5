package app.remote

import app.model.CourseChapter
import app.result.ApiResult

/**
 * GET courses/{course}/chapters for the online-content form's chapter dropdown, as one result
 * (failures come back as an ErrorResult, not thrown).
 */
suspend fun GsonDecodeJob(holder: ApiHolder, courseId: String): ApiResult<List<CourseChapter>> =
    safeApiCall(holder.gson) {
        ChapterListLoader(holder, courseId)().map { CourseChapter(it.id?.toIntOrNull(), it.title) }
    }
