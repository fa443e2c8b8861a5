/*
 * Registers course content with the server and queues its files for upload. Each method resolves
 * local file URIs to their stored file details and tags each file with a fresh random correlation
 * id. It then sends the request on the IO dispatcher, pairs the server's upload targets back with
 * the local files, and hands the resulting Attachment list to the upload repository.
 * uploadAttachments saves the text metadata in a separate request first, while uploadVideo sends
 * the video and its attachments in one job.
 */
package app.coursecontent.upload

import app.model.Attachment
import app.model.DomainFileInfo
import app.model.FileInfo
import app.remote.ApiHolder
import app.remote.AttachmentsUploadScope
import app.remote.ContextBackedStore
import app.remote.CourseVideoUpdateJob
import app.remote.UpdateOnlineContentMetaData
import app.remote.UploadRepository
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class CourseContentUploader2(

    /* ===============================
       DEPENDENCIES
       =============================== */
    private val manageCourseContentRepository: ApiHolder,
    private val uploadRepository: UploadRepository,
    private val fileRepository: ContextBackedStore
){

    /**
     * Saves the content's text and settings, then, only if attachment URIs were given, registers
     * and queues those files. It returns SuccessResult(Unit) or an ErrorResult carrying the
     * failing step's error. The steps run in order, so a later failure leaves the metadata update
     * already applied.
     */
    suspend fun uploadAttachments(
        courseId: String,
        courseContentId: String,
        courseContentName: String,
        isContentPublished: Boolean,
        sortOrder: Int?,
        courseContentTitle: String?,
        courseContentDescription: String?,
        isAllowDownloadForContent: Boolean,
        isAllowCommentForContent: Boolean,
        isAllowSharingForContent: Boolean,
        isAllowOfflineDownloadForContent: Boolean,
        attachments: ArrayList<String>?
    ): UiEvent {
        val updateCourseText = withContext(
            Dispatchers.IO,
            UpdateOnlineContentMetaData(
                courseContentName = courseContentName,
                isPublished = isContentPublished,
                sortOrder = sortOrder,
                title = courseContentTitle,
                description = courseContentDescription,
                allowDownload = isAllowDownloadForContent,
                allowComment = isAllowCommentForContent,
                allowSharing = isAllowSharingForContent,
                allowOfflineDownload = isAllowOfflineDownloadForContent,
                repository = manageCourseContentRepository,
                contentId = courseContentId,
                courseId = courseId
            )
        )
        // Any result other than SuccessResult or ErrorResult ends in NoWhenBranchMatchedException;
        // an error is rewrapped as ErrorResult<Unit> so the caller always gets the same shape.
        if (updateCourseText !is SuccessResult){
            return if (updateCourseText !is ErrorResult){
                throw NoWhenBranchMatchedException()
            }else ErrorResult<Unit>(error = updateCourseText.error)
        }
        val mAttachments = mutableListOf<DomainFileInfo>()
        // Null or empty attachments skip straight to success, with only the metadata saved.
        if (!attachments.isNullOrEmpty()){
            attachments.forEach { current ->
                val fileMetaData = fileRepository.loadValue(current) as DomainFileInfo? ?: throw IllegalArgumentException("Invalid Attachment Uri")
                mAttachments.add(fileMetaData)
            }
            // One id per file, in list order, so index i of correlationIds, mAttachments and
            // fileInfoList all refer to the same file; three files give three distinct ids.
            val correlationIds = mAttachments.map { UUID.randomUUID().toString() }
            val fileInfoList = mAttachments.zip(correlationIds).map { (file, correlationId) -> FileInfo(name = file.name, size = file.size, mime = file.mimeType, correlationId = correlationId) }
            val uploadAttachments = withContext(
                Dispatchers.IO,
                AttachmentsUploadScope(
                    repository = manageCourseContentRepository,
                    courseId = courseId,
                    contentId = courseContentId,
                    items = fileInfoList
                )
            )
            if (uploadAttachments !is SuccessResult){
                return if (uploadAttachments !is ErrorResult){
                    throw NoWhenBranchMatchedException()
                }else ErrorResult<Unit>(error = uploadAttachments.error)
            }
            // Server responses come back in the same order as the submitted files
            val mItems = (uploadAttachments.data.mapIndexed { index, courseContentResponseData ->
                mAttachments[index].run {
                    // Local fields (uri, name, mime type, size) come from the file at the same
                    // index, and server fields (uuid, upload key, chunk size widened to Long) come
                    // from the response item. The response must not hold more items than files
                    // submitted, or the index lookup throws.
                    Attachment(fileUri = uri, name = name, uuid = courseContentResponseData.uuid, uploadKey = courseContentResponseData.uploadKey, correlationId = correlationIds[index], mime = mimeType, size = size, chunkSize = courseContentResponseData.chunksize.toLong())
                }
            })
            // Nothing is queued if the server returned no items; otherwise the list is stored
            // under "course_content_online_" plus the content id, for example
            // "course_content_online_7", with the content name passed alongside.
            if (mItems.isNotEmpty()) {
                uploadRepository.saveUploadItems(mItems, "course_content_online_$courseContentId", courseContentName)
            }
        }
        return SuccessResult(data = Unit)
    }

    /**
     * Resolves the video and every attachment URI before any request, so a missing one throws
     * IllegalArgumentException with nothing sent. The video and its attachments go in one job call
     * together with the publish flag and sort order. The result is SuccessResult(Unit) or the
     * job's error wrapped as ErrorResult.
     */
    suspend fun uploadVideo(
        courseId: String,
        courseContentId: String,
        isContentPublished: Boolean,
        sortOrder: Int?,
        videoUri: String,
        attachments: List<String>
    ): UiEvent{
        val fileMetaData = fileRepository.loadValue(videoUri) as DomainFileInfo? ?: throw IllegalArgumentException("Invalid Video Uri")
        // The video gets its own id, separate from the attachment ids, so its upload target can be
        // picked out of the response map.
        val correlationId = UUID.randomUUID().toString()
        val mAttachments = mutableListOf<DomainFileInfo>()
        attachments.forEach { current ->
            val metaData = fileRepository.loadValue(current) as DomainFileInfo? ?: throw IllegalArgumentException("Invalid Attachment Uri")
            mAttachments.add(metaData)
        }
        val correlationIds = mAttachments.map { UUID.randomUUID().toString() }

        // Video and attachment descriptions use the same four keys: name, size, mime_type and
        // correlation_id.
        val videoData = mapOf("name" to fileMetaData.name, "size" to fileMetaData.size, "mime_type" to fileMetaData.mimeType, "correlation_id" to correlationId)
        val attachmentData = mAttachments.zip(correlationIds).map { (file, correlationId) -> mapOf("name" to file.name, "size" to file.size, "mime_type" to file.mimeType, "correlation_id" to correlationId)}

        val uploadAttachments = withContext(
            Dispatchers.IO,
            CourseVideoUpdateJob (
                sortIndex = sortOrder,
                attachments = attachmentData,
                videoMetaData = videoData,
                repository = manageCourseContentRepository,
                isPublished = isContentPublished,
                courseId = courseId,
                contentId = courseContentId
            )
        )
        // Same result handling as in uploadAttachments: unknown result types throw, and errors are
        // rewrapped.
        if (uploadAttachments !is SuccessResult){
            return if (uploadAttachments !is ErrorResult){
                throw NoWhenBranchMatchedException()
            }else ErrorResult<Unit>(error = uploadAttachments.error)
        }
        val items = uploadAttachments.data
        val itemList = mutableListOf<app.model.UploadFileMetadata>()
        // Upload targets are keyed by the correlation id sent with each file
        val primaryVideo = items.map[correlationId]
        // A correlation id missing from the response map is skipped, so that file is simply not
        // queued; first, second and third give the uuid, upload key and chunk size.
        if (primaryVideo != null){
            itemList.add(Attachment(fileUri = videoUri, name = fileMetaData.name, uuid = primaryVideo.first, uploadKey = primaryVideo.second, correlationId = correlationId, mime = fileMetaData.mimeType, size = fileMetaData.size, chunkSize = primaryVideo.third.toLong()))
        }
        // Attachments are matched by their own ids, so the order of the response does not matter
        // here, unlike in uploadAttachments.
        mAttachments.forEachIndexed{ index, current ->
            val attachment = items.map[correlationIds[index]]
            if (attachment != null){
                itemList.add(Attachment(fileUri = current.uri, name = current.name, uuid = attachment.first, uploadKey = attachment.second, correlationId = correlationIds[index], mime = current.mimeType, size = current.size, chunkSize = attachment.third.toLong()))
            }
        }
        // The key puts the text before the content id, for example content "42" gives
        // "course_content_video_42", and courseContentId is passed as the display name.
        val id = "course_content_video_" + items.contentId
        // No emptiness check guards this call, so the list is saved even when no upload targets
        // matched.
        uploadRepository.saveUploadItems(itemList, id, courseContentId)
        return SuccessResult(Unit)
    }

}
