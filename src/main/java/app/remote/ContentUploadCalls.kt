/*
 * Builds the suspend blocks that a caller runs under withContext for course-content uploads. One
 * updates an online content's metadata, one requests the attachment upload targets, and one
 * creates a video content and returns its per-file upload targets. Each block only captures its
 * arguments, so nothing is sent until the block runs, and each failure comes back as an ApiResult.
 */
package app.remote

import app.model.FileInfo
import app.result.ApiResult
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsRequest
import net.ralterex.medad.data.source.remote.model.CreateCourseVideoContentRequest
import net.ralterex.medad.data.source.remote.model.FileAbstractDto
import net.ralterex.medad.data.source.remote.model.FileInfoRequest
import net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest

/*
 * The content-upload calls in the form app/coursecontent/upload/CourseContentUploader2 runs them:
 * `withContext(Dispatchers.IO, Call(named arguments))`, i.e. each builds the suspend block.
 */

/** PUT courses/{course}/contents/online/{content}: the online content's texts and settings. */
fun UpdateOnlineContentMetaData(
    courseContentName: String,
    isPublished: Boolean,
    sortOrder: Int?,
    title: String?,
    description: String?,
    allowDownload: Boolean,
    allowComment: Boolean,
    allowSharing: Boolean,
    allowOfflineDownload: Boolean,
    repository: ApiHolder,
    contentId: String,
    courseId: String,
): suspend CoroutineScope.() -> ApiResult<Unit> = {
    // updateOnlineContentMetaData's `chapterId` is the content's title (the request's first field).
    updateOnlineContentMetaData(repository, courseId, contentId, title, description, allowDownload, allowComment,
        allowSharing, allowOfflineDownload, courseContentName, isPublished, sortOrder)
}

/** POST courses/{course}/contents/online/{content}/attachments: the upload targets, in request order. */
fun AttachmentsUploadScope(
    repository: ApiHolder,
    courseId: String,
    contentId: String,
    items: List<FileInfo>,
): suspend CoroutineScope.() -> ApiResult<List<FileAbstractDto>> = {
    safeApiCall(repository.gson) {
        // Items go in list order, each with its name, size, MIME type and correlation id.
        repository.apiService.addOnlineContentAttachments(courseId, contentId, AddCourseContentAttachmentsRequest(
            items.map { FileInfoRequest(it.name, it.size, it.mimeType, it.correlationId) })).data
    }
}

/** The created video content: its id and, per correlation id, the upload target (uuid, upload key, chunk size). */
class VideoUploadTargets(val contentId: String, val map: Map<String, Triple<String, String, Long>>)

/** POST courses/{course}/contents/videos: the video content with its main file and attachments. */
fun CourseVideoUpdateJob(
    sortIndex: Int?,
    attachments: List<Map<String, Any>>,
    videoMetaData: Map<String, Any>,
    repository: ApiHolder,
    isPublished: Boolean,
    courseId: String,
    contentId: String,
): suspend CoroutineScope.() -> ApiResult<VideoUploadTargets> = {
    safeApiCall(repository.gson) {
        // The content's meta (id, published flag, sort index) and the video part (main metadata
        // plus attachments) go in one request.
        val res = repository.apiService.createCourseVideoContent(courseId, CreateCourseVideoContentRequest(
            UpdateContentMetaDataRequest(contentId, isPublished, sortIndex),
            CreateCourseVideoContentRequest.VideoRequest(videoMetaData, attachments))).data
        // The LinkedHashMap keeps the main file first, then the attachments in response order. A
        // repeated correlation id keeps the later target.
        val targets = LinkedHashMap<String, Triple<String, String, Long>>()
        // With no abstracts in the response the map stays empty, and the result still carries the
        // new content id.
        res.abstracts?.let { abstracts ->
            abstracts.main?.let { targets[it.correlationId] = Triple(it.uuid, it.uploadKey, it.chunkSize) }
            for (file in abstracts.attachments) targets[file.correlationId] = Triple(file.uuid, file.uploadKey, file.chunkSize)
        }
        // toString makes the id a string whatever type the response holds.
        VideoUploadTargets(res.id.toString(), targets)
    }
}
