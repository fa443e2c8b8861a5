/*
 * Holds a dao, job id, session list and replace flag, and invoke() forwards them unchanged to
 * Preconditions.batchCall.
 */
package app.upload.db

import app.entity.RoomSessionEntity
import common.Preconditions

class SuspendBatchCall(
    private val dao: TaskHolder,
    private val jobId: String,
    private val files: List<RoomSessionEntity>,
    private val replace: Boolean,
) {
    suspend operator fun invoke() {
        Preconditions.batchCall(dao, jobId, files, replace)
    }
}
