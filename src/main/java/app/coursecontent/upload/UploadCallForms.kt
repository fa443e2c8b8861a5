/*
 * Builds the course-content requests the uploaders make, each wrapped in app.remote.safeApiCall
 * with the holder's gson. Creating online content sends its metadata, settings and attachment list
 * in one POST. It returns the new id together with a map from each attachment's correlation id to
 * its upload target. Updating the main file and adding attachments return the server's upload
 * targets for the chunked upload that follows, and the metadata update returns nothing.
 */
package app.coursecontent.upload

import app.model.UploadFileMetadata
import net.ralterex.medad.data.source.remote.model.FileAbstractDto

/*
 * The model constructors in the argument names the uploaders pass (the first commit's names of
 * the same fields).
 */

/** An upload item of CourseContentUploader2 (the file queued for the chunked upload). */
fun Attachment(fileUri: String, name: String, uuid: String, uploadKey: String, correlationId: String, mime: String,
               size: Long, chunkSize: Long) =
    UploadFileMetadata(fileUri, name, uuid, uploadKey, correlationId, mime, size, chunkSize)

/** An upload item of CourseContentUploader (endPoint = the upload key). */
fun UploadFileMetadata(fileUri: String, name: String, uuid: String, endPoint: String, correlationId: String,
                       mimeType: String, size: Long, chunkSize: Long) =
    UploadFileMetadata(uri = fileUri, name = name, uuid = uuid, uploadKey = endPoint, correlationId = correlationId,
        mimeType = mimeType, size = size, chunkSize = chunkSize)

/** A file to register, as CourseContentUploader2 names its MIME type. */
fun FileInfo(name: String, size: Long, mime: String, correlationId: String) =
    app.model.FileInfo(name, size, mime, correlationId)

/** The upload target's chunk size under the uploader's name. */
val FileAbstractDto.chunksize: Long get() = chunkSize

/*
 * The course-content calls CourseContentUploader makes on its ManageCourseContentRepository (the
 * app's ApiHolder). The first commit's parameter names are kept; as in app.remote's online-content
 * call, `chapterId` carries the content's title (it also names the upload job) and `duration` the
 * chapter id.
 */

/** The created online content: its id and, per correlation id, the upload target (uuid, upload key, chunk size). */
class OnlineUploadTargets(val resourceId: Int, val uuidData: Map<String, Triple<String, String, Long>>)

/** POST courses/{course}/contents/online: the online session with its attachments' upload targets. */
suspend fun app.remote.ApiHolder.createCourseContent(
    duration: Int?, chapterId: String, title: String, description: String, courseId: String,
    files: List<Map<String, Any>>, showAuthor: Boolean, download: Boolean, reviewStatus: Boolean,
    askQuestion: Boolean, likeStatus: Boolean,
): app.result.ApiResult<OnlineUploadTargets> = app.remote.safeApiCall(gson) {
    /**
     * The request nests the content metadata first, then the online details: title, description,
     * the four settings flags and the attachment file maps. Only the data part of the response is
     * read.
     */
    val res = apiService.createCourseOnlineContent(courseId, net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentRequest(
        net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest(chapterId, showAuthor, duration),
        net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentRequest.OnlineRequest(title, description,
            net.ralterex.medad.data.source.remote.model.CreateCourseOnlineContentRequest.OnlineRequest.OnlineContentSettingsRequest(
                download, reviewStatus, askQuestion, likeStatus), files))).data
    /**
     * A LinkedHashMap keeps the targets in the order the response lists the attachments.
     */
    val targets = LinkedHashMap<String, Triple<String, String, Long>>()
    /**
     * Each attachment is keyed by its correlation id and holds its uuid, upload key and chunk
     * size. A repeated correlation id keeps only the last entry, and a null abstracts or
     * attachments leaves the map empty. For example, attachments c1 and c2 give c1 to (uuid1,
     * key1, size1) and c2 to (uuid2, key2, size2).
     */
    res.abstracts?.attachments?.forEach { targets[it.correlationId] = Triple(it.uuid, it.uploadKey, it.chunkSize) }
    /**
     * The block's last expression, the new content id with its targets, is what the block returns.
     */
    OnlineUploadTargets(res.id, targets)
}

/** PUT courses/{course}/contents/{content}: the content's title, completion rule and chapter. */
suspend fun app.remote.ApiHolder.updateCourseContentRequest(courseId: String, contentId: String, chapterId: String,
                                                            status: Boolean, duration: Int?): app.result.ApiResult<Unit> =
    app.remote.safeApiCall(gson) {
        // This sends the same metadata request shape as content creation, with status in the
        // second place where creation passes showAuthor.
        apiService.updateContentMetadata(courseId, contentId,
            net.ralterex.medad.data.source.remote.model.UpdateContentMetaDataRequest(chapterId, status, duration))
    }

/** PUT courses/{course}/contents/videos/{content}: registers the new main video file, giving its upload target. */
suspend fun app.remote.ApiHolder.updateMainFileInfo(courseId: String, contentId: String, file: app.model.FileInfo)
        : app.result.ApiResult<FileAbstractDto> = app.remote.safeApiCall(gson) {
    // A response without data becomes an IllegalStateException inside the safeApiCall block
    // instead of a null upload target.
    apiService.updateVideoContentFile(courseId, contentId,
        net.ralterex.medad.data.source.remote.model.FileInfoRequest(file.name, file.size, file.mimeType, file.correlationId)).data
        ?: throw IllegalStateException("No upload target for the main file")
}

/** POST courses/{course}/contents/videos/{content}/attachments: the attachments' upload targets, in request order. */
suspend fun app.remote.ApiHolder.updateAttachments(courseId: String, contentId: String, files: List<app.model.FileInfo>)
        : app.result.ApiResult<List<FileAbstractDto>> = app.remote.safeApiCall(gson) {
    // Each FileInfo maps to one request entry in list order, carrying its name, size, MIME type
    // and correlation id.
    apiService.addVideoContentAttachments(courseId, contentId,
        net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsRequest(
            files.map { net.ralterex.medad.data.source.remote.model.FileInfoRequest(it.name, it.size, it.mimeType, it.correlationId) })).data
}
