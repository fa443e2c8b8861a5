/*
 * Runs the cancel use case for the job, then finishes the pending broadcast.
 */
package uploadaction

import android.content.BroadcastReceiver
import net.ralterex.medad.core_ui.receiver.UploadActionReceiver

/**
 * The body of the upload notification's Cancel action: cancels the job through the receiver's
 * cancel-upload use case, then finishes the broadcast kept alive by goAsync.
 */
suspend fun CancelUploadTask(
    receiver: UploadActionReceiver,
    jobId: String,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        receiver.cancelUploadUseCase.cancelUpload(jobId)
    } finally {
        pendingResult.finish()
    }
}
