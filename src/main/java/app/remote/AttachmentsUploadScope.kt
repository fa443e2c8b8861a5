/*
 * Posts attachment metadata for an online course content item and returns the outcome as a UiEvent
 * built by ApiCallHelper.callApi.
 */
package app.remote

import app.model.FileInfo
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsRequest
import net.ralterex.medad.data.source.remote.model.FileInfoRequest

/**
 * Implementing the suspend function type lets an instance be passed wherever a (CoroutineScope) ->
 * UiEvent value is expected.
 */
class AttachmentsUploadScope(private val services: ApiHolder, private val courseId: String, private val contentId: String, private val attachments: ArrayList<FileInfo>) : suspend (CoroutineScope) -> UiEvent {
    override suspend operator fun invoke(scope: CoroutineScope): UiEvent {
        return ApiCallHelper.callApi(services.gson) {
            // Each FileInfo maps field for field to a FileInfoRequest in list order, and an empty
            // list still sends a request with no attachments.
            services.apiService.addOnlineContentAttachments(
                courseId,
                contentId,
                AddCourseContentAttachmentsRequest(
                    attachments = attachments.map { attachment -> FileInfoRequest(attachment.name, attachment.size, attachment.mimeType, attachment.correlationId) }
                )
            ).data
        }
    }
}
