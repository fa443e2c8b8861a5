/*
 * Reconciles the Content list held in chaptersState with the given upload jobs, pairing each item
 * with the job whose jobId equals its idWithPrefix.
 */
package app.contentmanagement

import app.base.SuccessState
import app.model.Content
import app.model.UploadJob
import app.result.UploadStatus2
import kotlinx.coroutines.flow.first

internal suspend fun ManageContentsViewModel.mergeListCoroutine(jobs: List<UploadJob>) {
    // Returns without change unless the first value of chaptersState is a SuccessState that holds
    // a list.
    val currentState = chaptersState.first() as? SuccessState ?: return
    val currentList = currentState.data as? List<Content> ?: return

    val updatedList = currentList.toMutableList().map { item ->
        val job = jobs.find { it.jobId == item.idWithPrefix }
        if (job != null) {
            // Finished jobs are cleared. For example, an item whose matching job is FAILED gets
            // withUploadJob(null).
            val filteredJob = if (job.status == UploadStatus2.COMPLETED || job.status == UploadStatus2.FAILED) {
                null
            } else {
                job
            }
            item.withUploadJob(filteredJob)
        } else if (item.uploadJob != null) {
            item.withUploadJob(null)
        } else {
            item
        }
    }

    chaptersState.value = SuccessState(updatedList)
}
