/*
 * Reads upload jobs and upload files by a single string key, with queryKind choosing both the
 * statement and the shape of the result. Each branch prepares a statement, binds parentId and
 * resolves column indices by name. It then maps rows into UploadJobEntity or UploadFileEntity,
 * using the converters object for status text, and closes the statement in finally. The result is
 * typed Any?, so callers must cast it to the type their kind returns.
 */
package app.upload.db

import androidx.room.util.getColumnIndex
import androidx.sqlite.SQLiteConnection as SqlConnection
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity
import app.model.FileStatus
import app.model.JobStatus

/**
 * parentId holds a job id for kinds 0, 1 and 2, but a file id for every other kind, where it is
 * matched against fileId.
 */
class UploadQuery(
    private val parentId: String,
    private val converters: UploadFileDaoImpl,
    private val queryKind: Int,
) : Function1<SqlConnection, Any?> {
    /**
     * Kind 2 gives UploadJobEntity?, kind 1 gives UploadFileEntity?, kind 0 gives
     * List<UploadFileEntity>, and any other value gives UploadFileEntity?.
     */
    override fun invoke(connection: SqlConnection): Any? = when (queryKind) {
        2 -> {
            val statement = connection.prepare("SELECT * FROM upload_jobs WHERE jobId = ?")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, parentId)
                // Positions are resolved by column name from the SELECT * result, so the mapping
                // holds as long as these names exist in upload_jobs.
                val _columnIndexOfJobId = getColumnIndex(statement, "jobId")
                val _columnIndexOfTitle = getColumnIndex(statement, "title")
                val _columnIndexOfCreatedAt = getColumnIndex(statement, "createdAt")
                val _columnIndexOfStatus = getColumnIndex(statement, "status")
                val _result: UploadJobEntity?
                if (statement.step()) {
                    val _tmpJobId: String
                    _tmpJobId = statement.getText(_columnIndexOfJobId)
                    val _tmpTitle: String
                    _tmpTitle = statement.getText(_columnIndexOfTitle)
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = statement.getLong(_columnIndexOfCreatedAt)
                    val _tmpStatus_1: FileStatus
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfStatus)
                    // Job status text goes through stringToFileStatus, pairing with the
                    // fileStatusToString used when UploadEntityInsertAdapter writes jobs.
                    _tmpStatus_1 = converters.stringToFileStatus(_tmp)
                    _result = UploadJobEntity(_tmpJobId, _tmpTitle, _tmpCreatedAt, _tmpStatus_1)
                } else {
                    _result = null
                }
                _result
            } finally {
                statement.close()
            }
        }
        1 -> {
            // Picks the next file still to handle. Rows whose status text is 'COMPLETED' or
            // 'FAILED' are skipped, the rest sort by fileName, and only the first is kept. For
            // files "a" completed and "b" and "c" in any other status, "b" is returned. These
            // literals must match the text that jobStatusToString produces, or finished files
            // would be picked again.
            val statement = connection.prepare("SELECT * FROM upload_files WHERE parentJobId = ? AND status != 'COMPLETED' AND status != 'FAILED' ORDER BY fileName ASC LIMIT 1")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, parentId)
                // The three file branches resolve the same twelve columns by name and pass them to
                // the constructor in the same order.
                val _columnIndexOfFileId = getColumnIndex(statement, "fileId")
                val _columnIndexOfParentJobId = getColumnIndex(statement, "parentJobId")
                val _columnIndexOfFileUri = getColumnIndex(statement, "fileUri")
                val _columnIndexOfFileName = getColumnIndex(statement, "fileName")
                val _columnIndexOfFileSize = getColumnIndex(statement, "fileSize")
                val _columnIndexOfMimeType = getColumnIndex(statement, "mimeType")
                val _columnIndexOfTotalChunks = getColumnIndex(statement, "totalChunks")
                val _columnIndexOfUploadedChunksCount = getColumnIndex(statement, "uploadedChunksCount")
                val _columnIndexOfStatus = getColumnIndex(statement, "status")
                val _columnIndexOfUuid = getColumnIndex(statement, "uuid")
                val _columnIndexOfUploadKey = getColumnIndex(statement, "uploadKey")
                val _columnIndexOfChunkSize = getColumnIndex(statement, "chunkSize")
                val _result: UploadFileEntity?
                if (statement.step()) {
                    val _tmpFileId: String
                    _tmpFileId = statement.getText(_columnIndexOfFileId)
                    val _tmpParentJobId: String
                    _tmpParentJobId = statement.getText(_columnIndexOfParentJobId)
                    val _tmpFileUri: String
                    _tmpFileUri = statement.getText(_columnIndexOfFileUri)
                    val _tmpFileName: String
                    _tmpFileName = statement.getText(_columnIndexOfFileName)
                    val _tmpFileSize: Long
                    _tmpFileSize = statement.getLong(_columnIndexOfFileSize)
                    val _tmpMimeType: String
                    _tmpMimeType = statement.getText(_columnIndexOfMimeType)
                    val _tmpTotalChunks: Int
                    _tmpTotalChunks = statement.getLong(_columnIndexOfTotalChunks).toInt()
                    val _tmpUploadedChunksCount: Int
                    // toInt keeps the low 32 bits of the stored value, so chunk counts beyond the
                    // Int range come back altered.
                    _tmpUploadedChunksCount = statement.getLong(_columnIndexOfUploadedChunksCount).toInt()
                    val _tmpStatus_1: JobStatus
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfStatus)
                    // File status text is mapped with stringToJobStatus, pairing with
                    // jobStatusToString in both write adapters.
                    _tmpStatus_1 = converters.stringToJobStatus(_tmp)
                    val _tmpUuid: String
                    _tmpUuid = statement.getText(_columnIndexOfUuid)
                    val _tmpUploadKey: String
                    _tmpUploadKey = statement.getText(_columnIndexOfUploadKey)
                    val _tmpChunkSize: Long
                    // fileSize and chunkSize are read as full 64-bit values, unlike the two chunk
                    // counts.
                    _tmpChunkSize = statement.getLong(_columnIndexOfChunkSize)
                    _result = UploadFileEntity(_tmpFileId, _tmpParentJobId, _tmpFileUri, _tmpFileName, _tmpFileSize,
                        _tmpMimeType, _tmpTotalChunks, _tmpUploadedChunksCount, _tmpStatus_1, _tmpUuid,
                        _tmpUploadKey, _tmpChunkSize)
                } else {
                    _result = null
                }
                _result
            } finally {
                statement.close()
            }
        }
        0 -> {
            // Returns every file of the job. With no ORDER BY, the list order is whatever SQLite
            // produces, and a job with no files gives an empty list.
            val statement = connection.prepare("SELECT * FROM upload_files WHERE parentJobId = ?")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, parentId)
                val _columnIndexOfFileId = getColumnIndex(statement, "fileId")
                val _columnIndexOfParentJobId = getColumnIndex(statement, "parentJobId")
                val _columnIndexOfFileUri = getColumnIndex(statement, "fileUri")
                val _columnIndexOfFileName = getColumnIndex(statement, "fileName")
                val _columnIndexOfFileSize = getColumnIndex(statement, "fileSize")
                val _columnIndexOfMimeType = getColumnIndex(statement, "mimeType")
                val _columnIndexOfTotalChunks = getColumnIndex(statement, "totalChunks")
                val _columnIndexOfUploadedChunksCount = getColumnIndex(statement, "uploadedChunksCount")
                val _columnIndexOfStatus = getColumnIndex(statement, "status")
                val _columnIndexOfUuid = getColumnIndex(statement, "uuid")
                val _columnIndexOfUploadKey = getColumnIndex(statement, "uploadKey")
                val _columnIndexOfChunkSize = getColumnIndex(statement, "chunkSize")
                val _result = mutableListOf<UploadFileEntity>()
                // The loop maps rows exactly as kind 1 does and ends when step() reports no
                // further row.
                while (statement.step()) {
                    val _item: UploadFileEntity
                    val _tmpFileId: String
                    _tmpFileId = statement.getText(_columnIndexOfFileId)
                    val _tmpParentJobId: String
                    _tmpParentJobId = statement.getText(_columnIndexOfParentJobId)
                    val _tmpFileUri: String
                    _tmpFileUri = statement.getText(_columnIndexOfFileUri)
                    val _tmpFileName: String
                    _tmpFileName = statement.getText(_columnIndexOfFileName)
                    val _tmpFileSize: Long
                    _tmpFileSize = statement.getLong(_columnIndexOfFileSize)
                    val _tmpMimeType: String
                    _tmpMimeType = statement.getText(_columnIndexOfMimeType)
                    val _tmpTotalChunks: Int
                    _tmpTotalChunks = statement.getLong(_columnIndexOfTotalChunks).toInt()
                    val _tmpUploadedChunksCount: Int
                    _tmpUploadedChunksCount = statement.getLong(_columnIndexOfUploadedChunksCount).toInt()
                    val _tmpStatus: JobStatus
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfStatus)
                    _tmpStatus = converters.stringToJobStatus(_tmp)
                    val _tmpUuid: String
                    _tmpUuid = statement.getText(_columnIndexOfUuid)
                    val _tmpUploadKey: String
                    _tmpUploadKey = statement.getText(_columnIndexOfUploadKey)
                    val _tmpChunkSize: Long
                    _tmpChunkSize = statement.getLong(_columnIndexOfChunkSize)
                    // Arguments follow UploadFileEntity's constructor order, which must stay
                    // aligned with the other two file branches.
                    _item = UploadFileEntity(_tmpFileId, _tmpParentJobId, _tmpFileUri, _tmpFileName, _tmpFileSize,
                        _tmpMimeType, _tmpTotalChunks, _tmpUploadedChunksCount, _tmpStatus, _tmpUuid,
                        _tmpUploadKey, _tmpChunkSize)
                    _result.add(_item)
                }
                _result
            } finally {
                statement.close()
            }
        }
        else -> {
            // Reached for any queryKind other than 0, 1 or 2, and looks up a single file by its
            // own id.
            val statement = connection.prepare("SELECT * FROM upload_files WHERE fileId = ?")
            try {
                val _argIndex = 1
                statement.bindText(_argIndex, parentId)
                val _columnIndexOfFileId = getColumnIndex(statement, "fileId")
                val _columnIndexOfParentJobId = getColumnIndex(statement, "parentJobId")
                val _columnIndexOfFileUri = getColumnIndex(statement, "fileUri")
                val _columnIndexOfFileName = getColumnIndex(statement, "fileName")
                val _columnIndexOfFileSize = getColumnIndex(statement, "fileSize")
                val _columnIndexOfMimeType = getColumnIndex(statement, "mimeType")
                val _columnIndexOfTotalChunks = getColumnIndex(statement, "totalChunks")
                val _columnIndexOfUploadedChunksCount = getColumnIndex(statement, "uploadedChunksCount")
                val _columnIndexOfStatus = getColumnIndex(statement, "status")
                val _columnIndexOfUuid = getColumnIndex(statement, "uuid")
                val _columnIndexOfUploadKey = getColumnIndex(statement, "uploadKey")
                val _columnIndexOfChunkSize = getColumnIndex(statement, "chunkSize")
                val _result: UploadFileEntity?
                if (statement.step()) {
                    val _tmpFileId: String
                    _tmpFileId = statement.getText(_columnIndexOfFileId)
                    val _tmpParentJobId: String
                    _tmpParentJobId = statement.getText(_columnIndexOfParentJobId)
                    val _tmpFileUri: String
                    _tmpFileUri = statement.getText(_columnIndexOfFileUri)
                    val _tmpFileName: String
                    _tmpFileName = statement.getText(_columnIndexOfFileName)
                    val _tmpFileSize: Long
                    _tmpFileSize = statement.getLong(_columnIndexOfFileSize)
                    val _tmpMimeType: String
                    _tmpMimeType = statement.getText(_columnIndexOfMimeType)
                    val _tmpTotalChunks: Int
                    _tmpTotalChunks = statement.getLong(_columnIndexOfTotalChunks).toInt()
                    val _tmpUploadedChunksCount: Int
                    _tmpUploadedChunksCount = statement.getLong(_columnIndexOfUploadedChunksCount).toInt()
                    val _tmpStatus_1: JobStatus
                    val _tmp: String
                    _tmp = statement.getText(_columnIndexOfStatus)
                    _tmpStatus_1 = converters.stringToJobStatus(_tmp)
                    val _tmpUuid: String
                    _tmpUuid = statement.getText(_columnIndexOfUuid)
                    val _tmpUploadKey: String
                    _tmpUploadKey = statement.getText(_columnIndexOfUploadKey)
                    val _tmpChunkSize: Long
                    _tmpChunkSize = statement.getLong(_columnIndexOfChunkSize)
                    _result = UploadFileEntity(_tmpFileId, _tmpParentJobId, _tmpFileUri, _tmpFileName, _tmpFileSize,
                        _tmpMimeType, _tmpTotalChunks, _tmpUploadedChunksCount, _tmpStatus_1, _tmpUuid,
                        _tmpUploadKey, _tmpChunkSize)
                } else {
                    _result = null
                }
                _result
            } finally {
                // Closing in finally releases the statement even when a column read or status
                // conversion throws.
                statement.close()
            }
        }
    }
}
