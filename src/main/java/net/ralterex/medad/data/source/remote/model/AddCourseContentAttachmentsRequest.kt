/*
 * Request body holding a non-null list of file info entries named attachments.
 */
package net.ralterex.medad.data.source.remote.model

data class AddCourseContentAttachmentsRequest(
    val attachments: List<FileInfoRequest>
)
