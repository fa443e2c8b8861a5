/*
 * Rewrites every column of one upload_files row found by fileId. The entity's fields are bound in
 * column order, and fileId is bound again for the WHERE clause.
 */
package app.upload.db

import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.EntityInsertAdapter as RowWriter
import app.entity.UploadFileEntity
import app.model.JobStatus

class UploadFileUpdateAdapter(
    private val converters: UploadFileDaoImpl,
) : RowWriter<Any?>() {
    /**
     * OR ABORT makes a constraint violation stop this statement and undo its changes. If no row
     * has the given fileId, nothing is updated.
     */
    override fun createQuery(): String = "UPDATE OR ABORT `upload_files` SET `fileId` = ?,`parentJobId` = ?,`fileUri` = ?,`fileName` = ?,`fileSize` = ?,`mimeType` = ?,`totalChunks` = ?,`uploadedChunksCount` = ?,`status` = ?,`uuid` = ?,`uploadKey` = ?,`chunkSize` = ? WHERE `fileId` = ?"

    override fun bind(statement: SqlStatement, entity: Any?) {
        // Any other entity type makes this cast throw ClassCastException.
        val _tmp: UploadFileEntity = entity as UploadFileEntity
        val _argIndex: Int
        _argIndex = 1
        statement.bindText(_argIndex, _tmp.fileId)
        val _argIndex_1: Int
        _argIndex_1 = 2
        statement.bindText(_argIndex_1, _tmp.parentJobId)
        val _argIndex_2: Int
        _argIndex_2 = 3
        statement.bindText(_argIndex_2, _tmp.fileUri)
        val _argIndex_3: Int
        _argIndex_3 = 4
        statement.bindText(_argIndex_3, _tmp.fileName)
        val _argIndex_4: Int
        _argIndex_4 = 5
        statement.bindLong(_argIndex_4, _tmp.fileSize)
        val _argIndex_5: Int
        _argIndex_5 = 6
        statement.bindText(_argIndex_5, _tmp.mimeType)
        val _argIndex_6: Int
        _argIndex_6 = 7
        statement.bindLong(_argIndex_6, _tmp.totalChunks.toLong())
        val _argIndex_7: Int
        _argIndex_7 = 8
        statement.bindLong(_argIndex_7, _tmp.uploadedChunksCount.toLong())
        val _tmp_1: JobStatus
        _tmp_1 = _tmp.status
        val _tmp_2: String
        // Status is stored as the text from jobStatusToString. UploadQuery compares this text
        // against 'COMPLETED' and 'FAILED' when picking the next file.
        _tmp_2 = converters.jobStatusToString(_tmp_1)
        val _argIndex_8: Int
        _argIndex_8 = 9
        statement.bindText(_argIndex_8, _tmp_2)
        val _argIndex_9: Int
        _argIndex_9 = 10
        statement.bindText(_argIndex_9, _tmp.uuid)
        val _argIndex_10: Int
        _argIndex_10 = 11
        statement.bindText(_argIndex_10, _tmp.uploadKey)
        val _argIndex_11: Int
        _argIndex_11 = 12
        statement.bindLong(_argIndex_11, _tmp.chunkSize)
        val _argIndex_12: Int
        _argIndex_12 = 13
        // Position 13 is the WHERE key. Because position 1 sets fileId to the same value, the row
        // keeps its key.
        statement.bindText(_argIndex_12, _tmp.fileId)
    }
}
