/*
 * Stores and reads upload jobs and their files in the upload_jobs and upload_files tables, using
 * hand-prepared SQLite statements on connections that Room supplies. Each suspend write runs
 * through performSuspending inside a transaction, and each suspend read runs read-only without
 * one. Enum statuses are stored as their constant names through the companion converters, and
 * reading unknown text throws. loadFilesByParentJobIds fills the lists that callers supply, keyed
 * by parent job id, and splits more than 999 keys into batches. Each statement prepared here is
 * closed in a finally block, so it is released even when binding, stepping or converting throws.
 */
package app.upload.db

import androidx.room.util.getColumnIndex
import androidx.room.EntityInsertAdapter as InsertAdapter2
import androidx.room.SharedSQLiteStatement as UpdateAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.RoomDatabase as TransactionalDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection as SqlConnection
import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.util.recursiveFetchArrayMap
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import androidx.collection.ArrayMap as IndexedMap
import app.result.UploadStatus
import app.result.UploadStatus2

/**
 * Holds only the database. The adapters below are built once per instance and reused by every
 * call, and each call gets its connection from performSuspending.
 */
class UploadFileDaoImpl (
    private val __db: TransactionalDatabase
)  {

    /**
     * Binds the twelve columns in the same order as the column list, and the status column takes
     * the UploadStatus name. With OR REPLACE, a row that conflicts on a key is removed first, so
     * inserting an existing file overwrites it.
     */
    private val __insertAdapterOfUploadFileEntity = object :InsertAdapter2<UploadFileEntity>() {
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `upload_files` (`fileId`,`parentJobId`,`fileUri`,`fileName`,`fileSize`,`mimeType`,`totalChunks`,`uploadedChunksCount`,`status`,`uuid`,`uploadKey`,`chunkSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"

        protected override fun bind(statement: SqlStatement, entity: UploadFileEntity) {
            statement.bindText(1, entity.fileId)
            statement.bindText(2, entity.parentJobId)
            statement.bindText(3, entity.fileUri)
            statement.bindText(4, entity.fileName)
            statement.bindLong(5, entity.fileSize)
            statement.bindText(6, entity.mimeType)
            statement.bindLong(7, entity.totalChunks.toLong())
            statement.bindLong(8, entity.uploadedChunksCount.toLong())
            statement.bindText(9, jobStatusToString(entity.status))
            statement.bindText(10, entity.uuid)
            statement.bindText(11, entity.uploadKey)
            statement.bindLong(12, entity.chunkSize)
        }
    }

    /**
     * Its query is an UPDATE, so insert() only prepares, binds and steps it. A fileId with no row
     * changes nothing and raises no error. OR ABORT makes a constraint failure undo this
     * statement's changes and throw.
     */
    private val __updateAdapterOfUploadFileEntity = object :InsertAdapter2<UploadFileEntity>() {
        protected override fun createQuery(): String =
            "UPDATE OR ABORT `upload_files` SET `fileId` = ?,`parentJobId` = ?,`fileUri` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`totalChunks` = ?,`uploadedChunksCount` = ?,`status` = ?,`uuid` = ?,`uploadKey` = ?,`chunkSize` = ? WHERE `fileId` = ?"

        protected override fun bind(statement: SqlStatement, entity: UploadFileEntity) {
            statement.bindText(1, entity.fileId)
            statement.bindText(2, entity.parentJobId)
            statement.bindText(3, entity.fileUri)
            statement.bindText(4, entity.fileName)
            statement.bindLong(5, entity.fileSize)
            statement.bindText(6, entity.mimeType)
            statement.bindLong(7, entity.totalChunks.toLong())
            statement.bindLong(8, entity.uploadedChunksCount.toLong())
            statement.bindText(9, jobStatusToString(entity.status))
            statement.bindText(10, entity.uuid)
            statement.bindText(11, entity.uploadKey)
            statement.bindLong(12, entity.chunkSize)
            // Position 13 is the WHERE key, and fileId is also set to itself at 1, so the row
            // keeps its id.
            statement.bindText(13, entity.fileId)
        }
    }

    private val __updateAdapterOfUpdateStatusQuery = object : UpdateAdapter(__db) {
        protected override fun createQuery(): String =
            "UPDATE upload_files SET status = ? WHERE parentJobId = ?"
    }

    /**
     * Appends each parent job's files to the list already stored under its key in _map and never
     * clears those lists. A key with no matching rows keeps its list as given. The caller supplies
     * the connection.
     */
    fun loadFilesByParentJobIds(_connection: SqlConnection, _map: IndexedMap<String, MutableList<UploadFileEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        // Too many keys for one query: load them in batches.
        if (_map.size > 999) {
            // recursiveFetchArrayMap splits the keys into sub-maps of at most 999 and calls this
            // method for each one. For example, 2500 keys become batches of 999, 999 and 502.
            recursiveFetchArrayMap(_map, false) { _tmpMap ->
                loadFilesByParentJobIds(_connection, _tmpMap)
                return@recursiveFetchArrayMap
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `fileId`,`parentJobId`,`fileUri`,`fileName`,`fileSize`,`mimeType`,`totalChunks`,`uploadedChunksCount`,`status`,`uuid`,`uploadKey`,`chunkSize` FROM `upload_files` WHERE `parentJobId` IN (")
        val _inputSize: Int = _map.size
        // Adds one placeholder per key, so 3 keys give IN (?,?,?), and the loop below binds the
        // keys at positions 1 to 3 in map order.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqlStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the result lacks the column. Returning then still
            // closes the statement through finally.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "parentJobId")
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                // Rows whose parentJobId is not a key of _map are skipped.
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<UploadFileEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _tmpFileId: String
                    // Positions 0 to 11 follow the SELECT column order, so changing that list
                    // means changing these indexes.
                    _tmpFileId = _stmt.getText(0)
                    val _tmpParentJobId: String
                    _tmpParentJobId = _stmt.getText(1)
                    val _tmpFileUri: String
                    _tmpFileUri = _stmt.getText(2)
                    val _tmpFileName: String
                    _tmpFileName = _stmt.getText(3)
                    val _tmpFileSize: Long
                    _tmpFileSize = _stmt.getLong(4)
                    val _tmpMimeType: String
                    _tmpMimeType = _stmt.getText(5)
                    val _tmpTotalChunks: Int
                    // Stored as 64-bit integers and narrowed to Int. toInt keeps only the low 32
                    // bits of a larger value.
                    _tmpTotalChunks = _stmt.getLong(6).toInt()
                    val _tmpUploadedChunksCount: Int
                    _tmpUploadedChunksCount = _stmt.getLong(7).toInt()
                    val _tmpStatus: UploadStatus
                    // Throws IllegalArgumentException on unrecognised text, and the finally below
                    // still closes the statement.
                    _tmpStatus = stringToJobStatus(_stmt.getText(8))
                    val _tmpUuid: String
                    _tmpUuid = _stmt.getText(9)
                    val _tmpUploadKey: String
                    _tmpUploadKey = _stmt.getText(10)
                    val _tmpChunkSize: Long
                    _tmpChunkSize = _stmt.getLong(11)
                    _tmpRelation.add(UploadFileEntity(_tmpFileId, _tmpParentJobId, _tmpFileUri, _tmpFileName, _tmpFileSize, _tmpMimeType, _tmpTotalChunks, _tmpUploadedChunksCount, _tmpStatus, _tmpUuid, _tmpUploadKey, _tmpChunkSize))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    suspend fun insertFile(fileEntity: UploadFileEntity) {
        // isReadOnly is false and inTransaction is true, so the insert runs on a writer connection
        // inside a transaction.
        performSuspending(__db, false, true) { __insertAdapterOfUploadFileEntity.insert(it, fileEntity) }

    }

    suspend fun updateFileStatus(fileId: String, status: UploadStatus2) {
        performSuspending(__db, false, true) { updateJobStatus(it, fileId, status) }
    }

    /**
     * The SQL is built before the transaction starts. The list sets the number of IN placeholders,
     * and its values are compared against status. For example, two values give IN (?,?): status
     * binds at 1, parentJobId at 2 and the values at 3 and 4.
     */
    suspend fun updateJobFilesStatus(parentJobId: String, fileIds: List<String>, status: UploadStatus) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE upload_files SET status = ? WHERE parentJobId = ? And status IN (")
        appendPlaceholders(_stringBuilder, fileIds.size)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, false, true) { updateStatusWhere(it, _sql, status, parentJobId, fileIds) }
    }

    /**
     * Runs read-only and outside a transaction. The result type is inferred from the UploadQuery
     * argument, not cast as in the other getters.
     */
    suspend fun getFilesByJobId(parentJobId: String) = performSuspending(__db, true, false, UploadQuery(parentJobId, this, 1))



    /** The Room database, for flows that observe the upload tables. */
    val database: TransactionalDatabase get() = __db

    /** Job status converters, read through a DAO instance by the queries. */
    @JvmName("jobStatusOf")
    fun stringToJobStatus(_value: String): UploadStatus = Companion.stringToJobStatus(_value)

    @JvmName("jobStatusText")
    fun jobStatusToString(_value: UploadStatus): String = Companion.jobStatusToString(_value)

    @JvmName("fileStatusText")
    fun fileStatusToString(_value: UploadStatus2): String = Companion.fileStatusToString(_value)

    @JvmName("fileStatusOf")
    fun stringToFileStatus(_value: String): UploadStatus2 = Companion.stringToFileStatus(_value)

    /** Sets the status of the upload job [jobId]. */
    private fun updateJobStatus(connection: SqlConnection, jobId: String, status: UploadStatus2) {
        val statement = connection.prepare("UPDATE upload_jobs SET status = ? WHERE jobId = ?")
        try {
            // upload_jobs.status holds UploadStatus2 names, while upload_files.status holds
            // UploadStatus names.
            statement.bindText(1, fileStatusToString(status))
            statement.bindText(2, jobId)
            statement.step()
        } finally {
            statement.close()
        }
    }

    /** Runs [sql] (status = ?, parentJobId = ?, then one value per IN placeholder). */
    private fun updateStatusWhere(connection: SqlConnection, sql: String, status: UploadStatus, parentJobId: String, values: List<String>) {
        val statement = connection.prepare(sql)
        try {
            statement.bindText(1, jobStatusToString(status))
            statement.bindText(2, parentJobId)
            values.forEachIndexed { i, value -> statement.bindText(i + 3, value) }
            // A single step runs the UPDATE, and there is no row to read back.
            statement.step()
        } finally {
            statement.close()
        }
    }

    /** Moves the files of job [jobId] whose status is one of [oldStatuses] to [newStatus]. */
    @JvmName("updateJobFilesStatusFrom")
    suspend fun updateJobFilesStatus(jobId: String, oldStatuses: List<UploadStatus>, newStatus: UploadStatus) =
        updateJobFilesStatus(jobId, oldStatuses.map { jobStatusToString(it) }, newStatus)

    /** Inserts the job row and its file rows in one transaction. */
    suspend fun insertJobWithFiles(job: UploadJobEntity, files: List<UploadFileEntity>) {
        // Writes the job row first and then the file rows in one transaction, so if either throws,
        // both are undone.
        performSuspending(__db, false, true) { connection ->
            val statement = connection.prepare("INSERT OR REPLACE INTO `upload_jobs` (`jobId`,`title`,`createdAt`,`status`) VALUES (?,?,?,?)")
            try {
                statement.bindText(1, job.jobId)
                statement.bindText(2, job.title)
                statement.bindLong(3, job.createdAt)
                statement.bindText(4, fileStatusToString(job.status))
                statement.step()
            } finally {
                statement.close()
            }
            // The Iterable overload runs the insert once per file. An empty list inserts only the
            // job.
            __insertAdapterOfUploadFileEntity.insert(connection, files)
        }
    }

    /** The files of job [jobId]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getFilesForJob(jobId: String): List<UploadFileEntity> =
        performSuspending(__db, true, false, UploadQuery(jobId, this, 0)) as List<UploadFileEntity>

    /** The job row [jobId], or null. */
    suspend fun getJob(jobId: String): UploadJobEntity? =
        performSuspending(__db, true, false, UploadQuery(jobId, this, 2)) as UploadJobEntity?

    /** The job row of upload job [jobId] (the content's upload), or null. */
    suspend fun getJobForContent(jobId: String): UploadJobEntity? = getJob(jobId)

    /** The job's next file still to upload (neither COMPLETED nor FAILED), or null. */
    suspend fun getNextPendingFile(jobId: String): UploadFileEntity? =
        performSuspending(__db, true, false, UploadQuery(jobId, this, 1)) as UploadFileEntity?

    /** Rewrites the file row (by fileId). */
    suspend fun updateFile(file: UploadFileEntity) {
        // Goes through the UPDATE OR ABORT statement, even though the method called is insert().
        performSuspending(__db, false, true) { __updateAdapterOfUploadFileEntity.insert(it, file) }
    }

    suspend fun deleteFile(fileId: String) {
        // An unknown fileId deletes nothing.
        performSuspending(__db, false, true) { it.execute("DELETE FROM upload_files WHERE fileId = ?", fileId) }
    }

    /** Deletes the job row and its file rows. */
    suspend fun deleteJob(jobId: String) {
        // Both deletes share one transaction, so a failure in the second also undoes the first.
        performSuspending(__db, false, true) {
            it.execute("DELETE FROM upload_files WHERE parentJobId = ?", jobId)
            it.execute("DELETE FROM upload_jobs WHERE jobId = ?", jobId)
        }
    }

    /**
     * Binds the single text parameter at 1 and steps once. The finally closes the statement even
     * if step throws.
     */
    private fun SqlConnection.execute(sql: String, value: String) {
        val statement = prepare(sql)
        try {
            statement.bindText(1, value)
            statement.step()
        } finally {
            statement.close()
        }
    }

    companion object {
        @JvmStatic
        fun jobStatusToString(_value: UploadStatus): String = when (_value) {
            UploadStatus.QUEUED -> "QUEUED"
            UploadStatus.UPLOADING -> "UPLOADING"
            UploadStatus.PAUSED -> "PAUSED"
            UploadStatus.COMPLETED -> "COMPLETED"
            UploadStatus.FAILED -> "FAILED"
        }

        /**
         * Matching is exact and case-sensitive. Any other text, such as "queued", throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun stringToJobStatus(_value: String): UploadStatus = when (_value) {
            "QUEUED" -> UploadStatus.QUEUED
            "UPLOADING" -> UploadStatus.UPLOADING
            "PAUSED" -> UploadStatus.PAUSED
            "COMPLETED" -> UploadStatus.COMPLETED
            "FAILED" -> UploadStatus.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }

        /**
         * The texts are the same as for job statuses, except PENDING replaces QUEUED. The when
         * covers every UploadStatus2 constant.
         */
        @JvmStatic
        fun fileStatusToString(_value: UploadStatus2): String = when (_value) {
            UploadStatus2.PENDING -> "PENDING"
            UploadStatus2.UPLOADING -> "UPLOADING"
            UploadStatus2.PAUSED -> "PAUSED"
            UploadStatus2.COMPLETED -> "COMPLETED"
            UploadStatus2.FAILED -> "FAILED"
        }

        /**
         * The inverse of fileStatusToString. Text written by jobStatusToString as "QUEUED" has no
         * match here and throws.
         */
        @JvmStatic
        fun stringToFileStatus(_value: String): UploadStatus2 = when (_value) {
            "PENDING" -> UploadStatus2.PENDING
            "UPLOADING" -> UploadStatus2.UPLOADING
            "PAUSED" -> UploadStatus2.PAUSED
            "COMPLETED" -> UploadStatus2.COMPLETED
            "FAILED" -> UploadStatus2.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }
    }
}
