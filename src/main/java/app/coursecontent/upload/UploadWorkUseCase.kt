package app.coursecontent.upload

import app.remote.UploadRepository
import androidx.room.coroutines.createFlow
import app.model.UploadJob
import kotlinx.coroutines.flow.Flow

/**
 * Observes the upload_files and upload_jobs tables.
 */
class UploadWorkUseCase(val repository: UploadRepository) {


    /**
     * Emits again whenever either upload table changes, so callers see files and jobs together
     * rather than polling each table.
     */
    fun observeUploadWork(): Flow<List<UploadJob>> {
        val uploadDao = repository.uploadDao
        val tableObserverFlow = createFlow(
            uploadDao.database,
            true,
            arrayOf("upload_files", "upload_jobs"),
            UploadJobsQuery(uploadDao)
        )

        return tableObserverFlow

    }

    /** The upload jobs with their files, again on every change (the contents screen's rows). */
    fun observe() = observeUploadWork()
}
