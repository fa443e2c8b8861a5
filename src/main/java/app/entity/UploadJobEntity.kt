/*
 * Holds one upload job, which its files point back to by jobId.
 */
package app.entity

import app.result.UploadJobStatus

data class UploadJobEntity(
    val jobId: String,
    val title: String,
    val createdAt: Long,
    val status: UploadJobStatus
)
