/*
 * Posts attachment metadata for a video course content item and returns the callApi outcome as a
 * UiEvent.
 */
package app.remote

import app.model.FileInfo
import app.result.UiEvent
import kotlinx.coroutines.CoroutineScope
import net.ralterex.medad.data.source.remote.model.AddCourseContentAttachmentsRequest
import net.ralterex.medad.data.source.remote.model.FileInfoRequest

/**
 * Unlike the online variant, this class does not implement the function type, so it is called with
 * the same syntax but is not itself a (CoroutineScope) -> UiEvent value.
 */
class AttachmentsUploadScopeAlt(private val services: ApiHolder, private val courseId: String, private val contentId: String, private val attachments: ArrayList<FileInfo>) {
    suspend operator fun invoke(scope: CoroutineScope): UiEvent {
        return ApiCallHelper.callApi(services.gson) {
            // Only the endpoint differs from the online variant; named arguments build each
            // FileInfoRequest from the same four fields.
            services.apiService.addVideoContentAttachments(
                courseId,
                contentId,
                AddCourseContentAttachmentsRequest(
                    attachments = attachments.map { attachment -> FileInfoRequest(name = attachment.name, size = attachment.size, mimeType = attachment.mimeType, correlationId = attachment.correlationId) }
                )
            ).data
        }
    }
}
