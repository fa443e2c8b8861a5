/*
 * Tracks one file of an upload job, linked by parentJobId, with progress counted as
 * uploadedChunksCount out of totalChunks.
 */
package app.entity

import app.result.UploadStatus

data class UploadFileEntity(
    val fileId: String,
    val parentJobId: String,
    val fileUri: String,
    val fileName: String,
    val fileSize: Long,
    val mimeType: String,
    val totalChunks: Int,
    val uploadedChunksCount: Int,
    val status: UploadStatus,
    val uuid: String,
    val uploadKey: String,
    val chunkSize: Long
)
