/*
 * Attaches the latest upload jobs to the Content entries of contentsState, pairing them by jobId
 * equal to idWithPrefix.
 */
package app.contentmanagement

import app.base.SuccessState
import app.model.CourseItem
import app.model.Content
import app.model.UploadJob

internal suspend fun ManageContentsViewModel.updateListCoroutine(jobs: List<UploadJob>) {
    // Returns without change unless contentsState holds a SuccessState list.
    val currentState = contentsState.value as? SuccessState ?: return
    val currentList = currentState.data as? List<CourseItem> ?: return

    val updatedList = currentList.toMutableList().map { item ->
        when (item) {
            is Content -> {
                val job = jobs.find {
                    it.jobId == item.idWithPrefix
                }
                when {
                    // Unlike mergeListCoroutine, a matching job is attached whatever its status,
                    // including COMPLETED or FAILED.
                    job != null -> item.withUploadJob(job)
                    // A Content whose job has gone is cleared, and entries that are not Content
                    // pass through unchanged.
                    item.uploadJob != null -> item.withUploadJob(null)
                    else -> item
                }
            }
            else -> item
        }
    }

    contentsState.value = SuccessState(updatedList)
}
