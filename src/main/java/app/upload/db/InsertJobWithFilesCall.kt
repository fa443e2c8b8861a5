/*
 * Keeps a job, its file list and the converters object so that invoke() later passes all three to
 * insertJobWithFiles.
 */
package app.upload.db

import app.di.insertJobWithFiles
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity

class InsertJobWithFilesCall(
    private val converters: UploadFileDaoImpl,
    private val job: UploadJobEntity,
    private val files: ArrayList<UploadFileEntity>,
) {
    suspend operator fun invoke() {
        insertJobWithFiles(converters, job, files)
    }
}
