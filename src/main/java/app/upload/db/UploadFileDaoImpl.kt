package app.upload.db

import B4.ClipboardUtils
import M1.StatusUpdateBlock
import N1.BatchStatusUpdateBlock
import O7.Preconditions
import W1.TransactionalDatabase
import com.google.android.gms.internal.measurement.e2_2
import f2.SqlConnection
import f2.SqlStatement
import app.ui.actions.ActionCallback
import rb.ViewFinder
import app.entity.UploadFileEntity
import t.IndexedMap
import app.result.UploadStatus
import app.result.UploadStatus2

class UploadFileDaoImpl (
    private val __db: TransactionalDatabase
)  {

    private val __insertAdapterOfUploadFileEntity = object :InsertAdapter2<UploadFileEntity>() {
        // On a conflict with an existing row, OR REPLACE deletes that row and inserts this one
        // instead of failing.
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

    private val __updateAdapterOfUploadFileEntity = object :InsertAdapter2<UploadFileEntity>() {
        // OR ABORT makes a constraint conflict fail this statement and roll back its changes.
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
            // The 13th parameter is the WHERE key. Since fileId is also rewritten by parameter 1,
            // an update never moves a row to another id.
            statement.bindText(13, entity.fileId)
        }
    }

    private val __updateAdapterOfUpdateStatusQuery = object : UpdateAdapter() {
        protected override fun createQuery(): String =
            "UPDATE upload_files SET status = ? WHERE parentJobId = ?"
    }

    /**
     * Fills the lists already held in the map, one per parentJobId key. Keys must be put in
     * beforehand, because rows whose parentJobId is not a key are dropped. An empty map runs no
     * query.
     */
    fun loadFilesByParentJobIds(_connection: SqlConnection, _map: IndexedMap<String, MutableList<UploadFileEntity>>) {
        if (_map.isEmpty()) {
            return
        }
        // Too many keys for one query: load them in batches.
        if (_map.entryCount > 999) {
            ViewFinder.fetchInBatches(_map) { _tmpMap ->
                loadFilesByParentJobIds(_connection, _tmpMap)
                return@fetchInBatches
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `fileId`,`parentJobId`,`fileUri`,`fileName`,`fileSize`,`mimeType`,`totalChunks`,`uploadedChunksCount`,`status`,`uuid`,`uploadKey`,`chunkSize` FROM `upload_files` WHERE `parentJobId` IN (")
        val _inputSize: Int = _map.entryCount
        // Adds one "?" per key. With 3 keys the clause reads "IN (?,?,?)", and the bind loop below
        // fills them from index 1 in key order.
        Preconditions.appendPlaceholders(_inputSize, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SqlStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        // The finally block closes the statement on every path, including the early return and a
        // throw from stringToJobStatus.
        try {
            val _itemKeyIndex: Int = ClipboardUtils.getColumnIndex(_stmt, "parentJobId")
            // If the result has no parentJobId column, no row can be matched to a list, so the
            // lists stay as they were.
            if (_itemKeyIndex == -1) {
                return
            }
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<UploadFileEntity>? = _map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _tmpFileId: String
                    // These column indexes follow the SELECT column order above. Reordering either
                    // one without the other shifts every field.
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
                    // The count is stored as a 64-bit integer and narrowed to Int. A stored value
                    // above Int.MAX_VALUE would wrap.
                    _tmpTotalChunks = _stmt.getLong(6).toInt()
                    val _tmpUploadedChunksCount: Int
                    _tmpUploadedChunksCount = _stmt.getLong(7).toInt()
                    val _tmpStatus: UploadStatus
                    // Throws on any stored status text not listed in stringToJobStatus. Renaming
                    // an UploadStatus constant leaves older rows unreadable.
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
        e2_2.u(ActionCallback(6, this , fileEntity), __db, false, true)

    }

    suspend fun updateFileStatus(fileId: String, status: UploadStatus2) {
        e2_2.u(StatusUpdateBlock(this, status, fileId, 3), __db, false, true)
    }

    suspend fun updateJobFilesStatus(parentJobId: String, fileIds: List<String>, status: UploadStatus) {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("UPDATE upload_files SET status = ? WHERE parentJobId = ? And status IN (")
        // Emits one placeholder per element of fileIds. The bound values must fill the same count
        // after the status and parentJobId parameters.
        Preconditions.appendPlaceholders(fileIds.size, _stringBuilder)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        e2_2.u(BatchStatusUpdateBlock(_sql, this, status, parentJobId, fileIds, 2), __db, false, true)
    }

    suspend fun getFilesByJobId(parentJobId: String) = e2_2.u(UploadQuery(parentJobId, this, 1), __db, true, false)


    companion object {
        @JvmStatic
        fun jobStatusToString(_value: UploadStatus): String = when (_value) {
            UploadStatus.QUEUED -> "QUEUED"
            UploadStatus.UPLOADING -> "UPLOADING"
            UploadStatus.PAUSED -> "PAUSED"
            UploadStatus.COMPLETED -> "COMPLETED"
            UploadStatus.FAILED -> "FAILED"
        }

        @JvmStatic
        fun stringToJobStatus(_value: String): UploadStatus = when (_value) {
            "QUEUED" -> UploadStatus.QUEUED
            "UPLOADING" -> UploadStatus.UPLOADING
            "PAUSED" -> UploadStatus.PAUSED
            "COMPLETED" -> UploadStatus.COMPLETED
            "FAILED" -> UploadStatus.FAILED
            else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
        }

        @JvmStatic
        fun fileStatusToString(_value: UploadStatus2): String = when (_value) {
            UploadStatus2.PENDING -> "PENDING"
            UploadStatus2.UPLOADING -> "UPLOADING"
            UploadStatus2.PAUSED -> "PAUSED"
            UploadStatus2.COMPLETED -> "COMPLETED"
            UploadStatus2.FAILED -> "FAILED"
        }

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
