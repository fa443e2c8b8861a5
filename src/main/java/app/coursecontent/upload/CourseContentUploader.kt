/*
 * Turns local file URIs into files registered on course content and queues their uploads. Each
 * method resolves URIs through the file repository and tags every file with a random UUID as its
 * correlation id. It then sends the file details to the course content API and joins the server's
 * upload data back to the local name, size, MIME type and URI. The finished batch goes to the
 * upload repository under a key built from a resource or content id. Server errors come back as
 * ErrorResult with a null second argument, while a URI that cannot be resolved throws
 * IllegalArgumentException.
 */
package app.coursecontent.upload

import app.model.FileInfo
import app.model.UploadFileMetadata
import app.remote.ContextBackedStore as AttachmentFilesRepository
import app.remote.ApiHolder as ManageCourseContentRepository
import app.remote.UploadRepository
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import java.util.UUID

class CourseContentUploader(
    private val manageCourseContentRepository: ManageCourseContentRepository,
    private val uploadRepository: UploadRepository,
    private val fileRepository: AttachmentFilesRepository,
) {

    /**
     * Creates a new content item and declares all of its files in that single request, then queues
     * the files the server returned upload data for.
     */
    suspend fun uploadOnlineFiles(
        courseId: String,
        chapterId: String,
        title: String,
        description: String,
        showAuthor: Boolean,
        download: Boolean,
        reviewStatus: Boolean,
        askQuestion: Boolean,
        likeStatus: Boolean,
        duration: Int?,
        fileUris: ArrayList<String>,
    ): UiEvent {
        // Every URI is resolved before any network call, so one bad URI throws and no content is
        // created.
        val fileData = fileUris.map {
            fileRepository.loadValue(it) ?: throw IllegalArgumentException("Invalid Attachment Uri")
        }

        // One id per file, by index; zipping keeps each file paired with its id, so three URIs
        // give three maps, each carrying its own correlation_id.
        val fileUids = fileData.map { UUID.randomUUID().toString() }
        val files = fileData.zip(fileUids).map { (data, uuid) ->
            mapOf("name" to data.name, "size" to data.size, "mime_type" to data.mimeType, "correlation_id" to uuid)
        }

        val output = manageCourseContentRepository.createCourseContent(
            duration, chapterId, title, description, courseId, files,
            showAuthor, download, reviewStatus, askQuestion, likeStatus,
        )

        return when (output) {
            is SuccessResult -> {
                // The server answers with upload data keyed by each file's correlation id
                val uploadUrlItems =
                    fileData.zip(fileUids).mapNotNull { (fileAbstract, uuid) ->
                        val uploadData = output.data.uuidData[uuid] ?: return@mapNotNull null
                        // Files missing from uuidData are dropped by mapNotNull, so the saved list
                        // can be shorter than fileUris. In the triple, first is the server uuid,
                        // second the endpoint and third the chunk size, widened to Long.
                        UploadFileMetadata(
                            fileUri = fileAbstract.uri,
                            name = fileAbstract.name,
                            uuid = uploadData.first,
                            endPoint = uploadData.second,
                            correlationId = uuid,
                            mimeType = fileAbstract.mimeType,
                            size = fileAbstract.size,
                            chunkSize = uploadData.third.toLong(),
                        )
                    }
                // Saved even when the list is empty; a resourceId of 42 gives the key
                // "course_content_online_42".
                uploadRepository.saveUploadItems(uploadUrlItems, "course_content_online_" + output.data.resourceId, chapterId)
                SuccessResult(Unit)
            }
            is ErrorResult -> ErrorResult(output.error, null)
        }
    }

    /**
     * Updates an existing content item first, then registers the main video and then the
     * attachments. Any error returns at once, and nothing from that call reaches the upload
     * repository, because saving happens only at the end.
     */
    suspend fun uploadVideos(
        courseId: String,
        contentId: String,
        chapterId: String,
        status: Boolean,
        duration: Int?,
        mainVideoUri: String?,
        fileUris: ArrayList<String>?,
    ): UiEvent {

        return when (val courseRequestOutput =
            manageCourseContentRepository.updateCourseContentRequest(courseId, contentId, chapterId, status, duration)
        ) {
            is SuccessResult -> {
                val fileMetadata = mutableListOf<UploadFileMetadata>()
                if (mainVideoUri != null) {
                    // The video URI is resolved only after the update request has succeeded, so an
                    // invalid URI throws after the server was already changed.
                    val mainFileData = fileRepository.loadValue(mainVideoUri) ?: throw IllegalArgumentException("Invalid Video Uri")
                    val mainFileUid = UUID.randomUUID().toString()
                    val mainFile = mainFileData.let { FileInfo(it.name, it.size, it.mimeType, mainFileUid) }
                    val mainFileOutput = manageCourseContentRepository.updateMainFileInfo(courseId, contentId, mainFile)
                    when (mainFileOutput) {
                        is SuccessResult -> {
                            val uuid = mainFileOutput.data
                            fileMetadata.add(
                                UploadFileMetadata(
                                    fileUri = mainVideoUri,
                                    name = mainFileData.name,
                                    uuid = uuid.uuid,
                                    endPoint = uuid.uploadKey,
                                    correlationId = mainFileUid,
                                    mimeType = mainFileData.mimeType,
                                    size = mainFileData.size,
                                    chunkSize = uuid.chunkSize,
                                ),
                            )
                        }
                        is ErrorResult -> return ErrorResult(mainFileOutput.error, null)
                    }
                }
                // A null or empty list skips the attachment request entirely.
                if (!fileUris.isNullOrEmpty()) {
                    val fileData = fileUris.map {
                        fileRepository.loadValue(it) ?: throw IllegalArgumentException("Invalid Attachment Uri")
                    }
                    val fileUids = fileData.map { UUID.randomUUID().toString() }
                    val files = fileData.zip(fileUids).map { (data, uuid) ->
                        FileInfo(data.name, data.size, data.mimeType, uuid)
                    }
                    val attachmentsOutput = manageCourseContentRepository.updateAttachments(courseId, contentId, files)
                    when (attachmentsOutput) {
                        is SuccessResult -> {
                            // Response entries are matched to files by position, so the server's
                            // list must follow the order of the files sent.
                            val filesMetadata = attachmentsOutput.data.mapIndexed { index, uuid ->
                                val fileAbstract = fileData[index]
                                val uuidString = fileUids[index]
                                UploadFileMetadata(
                                    fileUri = fileAbstract.uri,
                                    name = fileAbstract.name,
                                    uuid = uuid.uuid,
                                    endPoint = uuid.uploadKey,
                                    correlationId = uuidString,
                                    mimeType = fileAbstract.mimeType,
                                    size = fileAbstract.size,
                                    chunkSize = uuid.chunkSize,
                                )
                            }
                            fileMetadata.addAll(filesMetadata)
                        }
                        is ErrorResult -> return ErrorResult(attachmentsOutput.error, null)
                    }
                }

                // Unlike uploadOnlineFiles, nothing is saved when neither a video nor attachments
                // were given; a contentId of "c7" gives the key "course_content_video_c7".
                if (fileMetadata.isNotEmpty()) {
                    uploadRepository.saveUploadItems(fileMetadata, "course_content_video_" + contentId, chapterId)
                }
                SuccessResult(Unit)
            }
            is ErrorResult -> ErrorResult(courseRequestOutput.error, null)
        }
    }
}
