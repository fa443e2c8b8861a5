/*
 * Groups an upload job's files, its status and its chunk-based progress.
 */
package app.model

import app.result.UploadStatus2

data class UploadJob(
    val jobId: String,
    val title: String,
    val createdAt: Long,
    val status: UploadStatus2,
    val files: ArrayList<UploadFile>,
) {
    fun progressPercent(): Int {
        val totalChunks = files.sumOf { it.totalChunks }
        // With no chunks this returns 0; otherwise it truncates, so 3 of 8 chunks gives 37.
        if (totalChunks == 0) return 0
        val uploadedChunks = files.sumOf { it.uploadedChunks }
        return ((uploadedChunks.toFloat() / totalChunks) * 100).toInt()
    }
}
