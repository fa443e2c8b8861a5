/*
 * Reads all upload jobs, oldest first, then attaches their files in a second step on the same
 * connection.
 */
package app.coursecontent.upload

import androidx.collection.ArrayMap
import androidx.sqlite.SQLiteConnection
import app.entity.UploadFileEntity
import app.model.UploadFile
import app.model.UploadJob
import app.upload.db.UploadFileDaoImpl

/**
 * The query behind the contents screen's upload rows: every upload job with its files, read in
 * one connection (the table-observing flow runs it again whenever upload_jobs or upload_files
 * change).
 */
class UploadJobsQuery(private val dao: UploadFileDaoImpl) : (SQLiteConnection) -> List<UploadJob> {

    override fun invoke(connection: SQLiteConnection): List<UploadJob> {
        val jobs = ArrayList<UploadJob>()
        // One empty list is added per job id, and the map's keys are the parent job ids handed to
        // loadFilesByParentJobIds. A job with no files keeps its empty list.
        val files = ArrayMap<String, MutableList<UploadFileEntity>>()
        val statement = connection.prepare("SELECT `jobId`,`title`,`createdAt`,`status` FROM `upload_jobs` ORDER BY `createdAt`")
        try {
            while (statement.step()) {
                val jobId = statement.getText(0)
                jobs.add(UploadJob(jobId, statement.getText(1), statement.getLong(2),
                    UploadFileDaoImpl.stringToFileStatus(statement.getText(3)), ArrayList()))
                files[jobId] = ArrayList()
            }
        } finally {
            // The job statement is closed in finally, even if a row read throws, before the file
            // query runs on the same connection.
            statement.close()
        }
        dao.loadFilesByParentJobIds(connection, files)
        for (job in jobs) {
            // mapTo appends into the ArrayList each job was built with. For jobs created at times
            // 5 and 2, the time-2 job comes first, each with its own converted files.
            files[job.jobId]?.mapTo(job.files) {
                UploadFile(it.fileId, it.fileName, it.fileSize, it.totalChunks, it.uploadedChunksCount, it.status)
            }
        }
        return jobs
    }
}
