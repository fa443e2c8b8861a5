package upload.worker

import net.ralterex.medad.data.worker.UploadWorker
import upload.UploadStatus

/**
 * Sends a "paused" notification when an upload job exists with PAUSED status.
 */
class UploadPausedNotifier(
    private val worker: UploadWorker,
    private val sourceName: String,
    private val retryCount: Int,
    private val displayName: String
) {
    /**
     * Only a job whose stored status is PAUSED triggers the notice; a missing job gives a null
     * status, so nothing is shown.
     */
    suspend fun run() {
        val job = worker.dao.getJobForContent(sourceName)
        if (job?.status == UploadStatus.PAUSED) {
            // retryCount is passed as the notification id, so a later call with the same count
            // replaces this notice.
            worker.notifier.showNotification(retryCount, "آپلود $displayName متوقف شد.")
        }
    }
}
