/*
 * The DAO rows are the only state carried from one run to the next. Each pass, doWork asks for the
 * next pending file, recomputes the bytes already done and hands the file to uploadFile, which
 * writes the row after every chunk. Any exception ends the run with a retry until the attempts run
 * out. Factory builds the worker from the application's component.
 */
package net.ralterex.medad.data.worker

import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.api.ContentApiService
import app.di3.AppComponent
import app.entity.UploadFileEntity
import app.result.UploadStatus
import app.result.UploadStatus2
import app.upload.db.UploadFileDaoImpl
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CancellationException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import upload.UploadNotifier

/**
 * Uploads the files of one upload job (input KEY_JOB_ID) chunk by chunk, enqueued by
 * UploadRepository.enqueueUpload: each file still to send is read from its content URI in pieces of
 * its chunkSize and posted to file/upload/{uuid}/chunk (chunk numbers from 1); the rows keep the
 * count of chunks sent, so a retried or resumed job goes on where it stopped. The notification
 * shows the progress, then the result.
 */
class UploadWorker(
    context: Context,
    params: WorkerParameters,
    val dao: UploadFileDaoImpl,
    private val contentApi: ContentApiService,
    val notifier: UploadNotifier,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val jobId = inputData.getString("KEY_JOB_ID") ?: return Result.failure()
        val job = dao.getJob(jobId) ?: return Result.failure()
        // Derived from the job id, so every run of a job updates the same notification.
        val notificationId = jobId.hashCode()
        dao.updateFileStatus(jobId, UploadStatus2.UPLOADING)
        return try {
            val files = dao.getFilesForJob(jobId)
            val totalBytes = files.sumOf { it.fileSize }
            while (true) {
                val file = dao.getNextPendingFile(jobId) ?: break
                // Reread on each pass so that files finished in this run count. Example: with
                // files of 10 MB and 5 MB and the first one done, doneBytes is 10 MB.
                val doneBytes = dao.getFilesForJob(jobId)
                    .filter { it.status == UploadStatus.COMPLETED }.sumOf { it.fileSize }
                uploadFile(file, job.title, notificationId, jobId, totalBytes, doneBytes, files.size, files.indexOfFirst { it.fileId == file.fileId })
            }
            dao.updateFileStatus(jobId, UploadStatus2.COMPLETED)
            notifier.showSuccess(notificationId, "آپلود ${job.title} کامل شد.")
            Result.success()
        } catch (e: CancellationException) {
            // Rethrown so that a cancelled worker is not turned into a retry or a failure.
            throw e
        } catch (e: Exception) {
            // runAttemptCount is 0 on the first run. So a failure in runs 0, 1 or 2 retries, and a
            // failure in the fourth run fails the job.
            if (runAttemptCount < MAX_ATTEMPTS) {
                Result.retry()
            } else {
                dao.updateFileStatus(jobId, UploadStatus2.FAILED)
                notifier.showFailure(notificationId, "آپلود ${job.title} انجام نشد.")
                Result.failure()
            }
        }
    }

    /** Sends the chunks of [file] not sent yet, recording each one, then marks the file completed. */
    private suspend fun uploadFile(
        file: UploadFileEntity, title: String, notificationId: Int, jobId: String,
        totalBytes: Long, doneBytes: Long, totalFiles: Int, index: Int,
    ) {
        var current = file.copy(status = UploadStatus.UPLOADING)
        dao.updateFile(current)
        val resolver = applicationContext.contentResolver
        val textType = "text/plain".toMediaType()
        // Starts after the chunks already recorded. If all chunks are recorded, the loop is
        // skipped and the file is only marked completed.
        for (chunk in file.uploadedChunksCount until file.totalChunks) {
            val offset = chunk * file.chunkSize
            // The last chunk is shorter. Example: with chunkSize 1048576 and fileSize 2500000,
            // chunk 2 starts at 2097152 and has 402848 bytes.
            val size = minOf(file.chunkSize, file.fileSize - offset).toInt()
            val bytes = ByteArray(size)
            // The stream is reopened and skipped to the offset for every chunk; use closes it even
            // when reading throws.
            resolver.openInputStream(Uri.parse(file.fileUri)).use { input ->
                requireNotNull(input) { "Can't open ${file.fileUri}" }
                var skipped = 0L
                while (skipped < offset) {
                    val n = input.skip(offset - skipped)
                    // A skip that moves nothing counts as the end of the file, and the exception
                    // reaches doWork as a failed run.
                    if (n <= 0) throw java.io.EOFException(file.fileUri)
                    skipped += n
                }
                var read = 0
                while (read < size) {
                    // read may return fewer bytes than asked for, so this loops until the chunk is
                    // full.
                    val n = input.read(bytes, read, size - read)
                    if (n < 0) throw java.io.EOFException(file.fileUri)
                    read += n
                }
            }
            val part = MultipartBody.Part.createFormData(
                "chunk", file.fileName, bytes.toRequestBody(file.mimeType.toMediaTypeOrNull())
            )
            // Chunk numbers sent to the server start at 1, so index 0 goes out as 1.
            contentApi.uploadChunk(
                file.uuid, file.uploadKey.toRequestBody(textType), (chunk + 1).toString().toRequestBody(textType), part
            )
            // Recorded only after uploadChunk returns, so a chunk whose upload threw is sent again
            // on the next run.
            current = current.copy(uploadedChunksCount = chunk + 1)
            dao.updateFile(current)
            // The progress value counts the completed files plus this file up to the end of this
            // chunk.
            notifier.showProgress(
                title, file.fileName, notificationId, jobId,
                totalBytes.toInt(), (doneBytes + offset + size).toInt(), totalFiles, index, "auth", null
            )
        }
        dao.updateFile(current.copy(status = UploadStatus.COMPLETED))
    }

    /** Builds the worker from the application's singletons (the role of Hilt's assisted factory). */
    class Factory {
        fun create(context: Context, params: WorkerParameters): UploadWorker {
            // The application must implement GeneratedComponentManager with an AppComponent, or
            // these casts throw ClassCastException.
            val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent
            return UploadWorker(
                context, params,
                component.databaseDaoProvider.get() as UploadFileDaoImpl,
                component.authClientProvider.get() as ContentApiService,
                component.glideProvider.get() as UploadNotifier,
            )
        }
    }

    companion object {
        private const val MAX_ATTEMPTS = 3
    }
}
