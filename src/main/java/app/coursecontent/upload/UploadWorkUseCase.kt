package app.coursecontent.upload

import app.remote.UploadRepository
import app.ui.callbacks.CaseDispatcher
import app.wrappers.WorkFlowWrapper
import com.google.android.gms.internal.measurement.I1_2

/**
 * Observes the upload_files and upload_jobs tables.
 */
class UploadWorkUseCase(private val repository: UploadRepository) {


    /**
     * Emits again whenever either upload table changes, so callers see files and jobs together
     * rather than polling each table.
     */
    fun observeUploadWork(): WorkFlowWrapper {
        val uploadDao = repository.uploadDao
        val tableObserverFlow = I1_2.f(
            uploadDao.database,
            true,
            arrayOf("upload_files", "upload_jobs"),
            CaseDispatcher(28, uploadDao)
        )

        // The 3 is passed through to WorkFlowWrapper unchanged; its meaning lives there.
        return  WorkFlowWrapper(tableObserverFlow, 3)

    }

}
