package app.remote

import app.result.ApiResult
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import app.api.MedadApi
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import app.model.GenericError
import app.model.RequestError
import app.model.UploadFileMetadata
import app.result.ErrorResult
import app.result.SuccessResult
import app.result.UiEvent
import app.result.UploadStatus
import app.result.UploadStatus2
import app.upload.db.UploadFileDaoImpl
import app.remote.ApiCallHelper
import net.ralterex.medad.data.worker.UploadWorker
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class UploadRepository(
    private val workManager: WorkManager,
    val uploadDao: UploadFileDaoImpl,
    val apiService: MedadApi,
    private val gson: Gson,
    context: Context // Context is passed in, but not stored
) {

    // Saves a job with its files and enqueues its upload.
    // Returns jobId; without files nothing is saved or enqueued
    suspend fun saveUploadItems(
        itemsToUpload: List<UploadFileMetadata>,
        jobId: String, // Use the generated Job ID
        jobTitle: String
    ) : String { // Return jobId
        // One timestamp is taken before the entities are built, so the job's createdAt does not
        // drift while the files are mapped.
        val currentTime = System.currentTimeMillis()

        // Create the Job entity
        val jobEntity = UploadJobEntity(
            jobId = jobId,
            title = jobTitle,
            createdAt = currentTime,
            status = UploadStatus2.PENDING // Initial overall status
        )

        // Create entities for each file associated with this job
        val fileEntities = itemsToUpload.map { metadata ->
            val totalChunks = ceil(metadata.size.toDouble() / metadata.chunkSize).toInt()
            // Rounds the chunk count up so a last partial chunk is counted: size 2500 with
            // chunkSize 1000 gives 3. A chunkSize of zero makes the division infinite or NaN
            // before toInt.
            UploadFileEntity(
                metadata.correlationId,
                jobId, // << Link to the specific job
                metadata.uri,
                metadata.name,
                metadata.size,
                metadata.mimeType,
                totalChunks,
                0,
                UploadStatus.QUEUED, // Initial status
                metadata.uuid,
                metadata.uploadKey,
                metadata.chunkSize
            )
        }

        // With no files the job row is not written and no worker starts, yet the id still goes
        // back to the caller.
        if (fileEntities.isEmpty()) {
            return jobId
        }

        // --- Insert Job and Files in a single transaction ---
        uploadDao.insertJobWithFiles(jobEntity, fileEntities)

        // Enqueued only after the insert returns, so the worker finds the job and its files when
        // it reads them by id.
        enqueueUpload(jobId)

        // Return the jobId
        return jobId
    }


    /**
     * Enqueues the upload worker for a job, replacing existing work for the same job.
     */
    fun enqueueUpload(jobId: String) {
        // Input Data for Worker
        val inputData = workDataOf("KEY_JOB_ID" to jobId)

        // Built but not applied to the request
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
            .build()
        // Create Work Request
        val uploadWorkRequest = OneTimeWorkRequestBuilder<UploadWorker>()
            .setInputData(inputData)
            .setBackoffCriteria(
                BackoffPolicy.EXPONENTIAL,
                15L,
                TimeUnit.SECONDS
            )
            .addTag(jobId) // Job-specific tag
            .build()

        // Enqueue the work. Replace existing work for the same jobId.
        workManager
            .enqueueUniqueWork(
            jobId, // Use unique name per JOB
            ExistingWorkPolicy.REPLACE, // Replace existing pending/running work for this job
            uploadWorkRequest
        )

    }

    /**
     * Pauses all active/pending uploads associated with a specific job ID.
     * Updates database status and cancels the corresponding WorkManager unique work.
     */
    suspend fun pauseUpload(jobId: String) {
        // 1. Cancel the Worker
        workManager.cancelUniqueWork(
            jobId // Target the worker specifically
        )

        // 2. Update Database Status for all relevant files in this job
        val statusesToPause = listOf(UploadStatus.QUEUED, UploadStatus.UPLOADING)
        // Only files still queued or uploading become paused; finished or failed files keep their
        // status.
        uploadDao.updateJobFilesStatus(
            jobId = jobId,
            oldStatuses = statusesToPause,
            newStatus = UploadStatus.PAUSED
        )
        // Update overall job status
         uploadDao.updateFileStatus(jobId, UploadStatus2.PAUSED)

    }

    /**
     * Resumes a job by updating DB status and re-enqueueing the worker.
     */
    suspend fun resumeUpload(jobId: String) {
        // 1. Update Database Status (from PAUSED back to QUEUED)
        val statusesToResume = listOf(UploadStatus.PAUSED)
        // Only paused files return to the queue, so files that finished or failed are not uploaded
        // again.
        uploadDao.updateJobFilesStatus(
            jobId = jobId,
            oldStatuses = statusesToResume,
            newStatus = UploadStatus.QUEUED
        )
        // The job goes back to pending before the worker is enqueued again, matching the status a
        // new job starts with.
        uploadDao.updateFileStatus(jobId, UploadStatus2.PENDING)

        // 2. Re-enqueue the Worker
        enqueueUpload(jobId)
    }

    /**
     * Removes the files of the given job, each one after a successful remote call,
     * then cancels the job's WorkManager unique work and removes the job from the database.
     * Fails without cancelling if a remote call failed with a [RequestError].
     */
    suspend fun cancelTaggedUploads(tag: String): ApiResult<Unit> {
        // Stays true when the job has no files or every failure is of a kind other than
        // RequestError.
        var overallSuccess = true
        // Only returned when a RequestError was seen, and by then it holds the last error, which
        // may be a later error of another kind.
        var lastError: Any? = GenericError // Holds the latest error

        val files = uploadDao.getFilesForJob(tag)
        if (files != null) {
            for (file in files) {
                if (file == null) continue
                // Files are removed locally one by one after their remote call succeeds, so a
                // partial failure leaves only the failed files in the database.
                val result = ApiCallHelper.safeApiCall(gson, CancelFileCall(this, file))
                when (result) {
                    is SuccessResult -> uploadDao.deleteFile(file.fileId)
                    is ErrorResult -> {
                        lastError = result.error
                        // Only this kind of error stops the cancellation
                        if (lastError is RequestError) {
                            overallSuccess = false
                        }
                    }
                }
            }
        }

        // Stops before cancelling the work or deleting the job, so the job and its remaining files
        // stay for another attempt.
        if (!overallSuccess) {
            return ErrorResult(lastError, null)
        }

        // Cancelled only after the remote calls, so the worker can run while the files are still
        // being cancelled.
        workManager.cancelUniqueWork(tag)
        uploadDao.deleteJob(tag)

        return SuccessResult(Unit)
    }
}
