/*
 * Chunked upload progress: file identity, size, total and uploaded chunk counts, and status.
 */
package app.model

import app.result.UploadStatus

data class UploadFile(
    val fileId: String,
    val fileName: String,
    val fileSize: Long,
    val totalChunks: Int,
    val uploadedChunks: Int,
    val status: UploadStatus,
)
