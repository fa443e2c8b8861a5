/*
 * Writes upload jobs or upload files with INSERT OR REPLACE, choosing the table and bind order
 * from entityKind. A row that conflicts on a uniqueness constraint is deleted and replaced by the
 * new one. Status enums are turned into text through the converters object before binding.
 */
package app.upload.db

import androidx.sqlite.SQLiteStatement as SqlStatement
import androidx.room.EntityInsertAdapter as RowWriter
import app.entity.UploadFileEntity
import app.entity.UploadJobEntity

class UploadEntityInsertAdapter(
    private val converters: UploadFileDaoImpl,
    private val entityKind: Int,
) : RowWriter<Any?>() {
    /**
     * Kind 0 targets upload_jobs and every other value targets upload_files, so createQuery and
     * bind always agree on the kind given at construction.
     */
    override fun createQuery(): String = when (entityKind) {
        0 -> "INSERT OR REPLACE INTO `upload_jobs` (`jobId`,`title`,`createdAt`,`status`) VALUES (?,?,?,?)"
        else -> "INSERT OR REPLACE INTO `upload_files` (`fileId`,`parentJobId`,`fileUri`,`fileName`,`fileSize`,`mimeType`,`totalChunks`,`uploadedChunksCount`,`status`,`uuid`,`uploadKey`,`chunkSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
    }

    override fun bind(statement: SqlStatement, entity: Any?) {
        when (entityKind) {
            0 -> {
                // The cast throws ClassCastException if the entity does not match the kind, such
                // as a file passed to a kind 0 adapter.
                entity as UploadJobEntity
                val _argIndex = 1
                statement.bindText(_argIndex, entity.jobId)
                val _argIndex_1 = 2
                statement.bindText(_argIndex_1, entity.title)
                val _argIndex_2 = 3
                statement.bindLong(_argIndex_2, entity.createdAt)
                // A job's status is written through fileStatusToString, the same converter family
                // that UploadQuery kind 2 uses to read it back with stringToFileStatus.
                val _tmp = converters.fileStatusToString(entity.status)
                val _argIndex_3 = 4
                statement.bindText(_argIndex_3, _tmp)
            }
            else -> {
                entity as UploadFileEntity
                val _argIndex = 1
                statement.bindText(_argIndex, entity.fileId)
                val _argIndex_1 = 2
                statement.bindText(_argIndex_1, entity.parentJobId)
                val _argIndex_2 = 3
                statement.bindText(_argIndex_2, entity.fileUri)
                val _argIndex_3 = 4
                statement.bindText(_argIndex_3, entity.fileName)
                val _argIndex_4 = 5
                statement.bindLong(_argIndex_4, entity.fileSize)
                val _argIndex_5 = 6
                statement.bindText(_argIndex_5, entity.mimeType)
                val _argIndex_6 = 7
                statement.bindLong(_argIndex_6, entity.totalChunks.toLong())
                val _argIndex_7 = 8
                statement.bindLong(_argIndex_7, entity.uploadedChunksCount.toLong())
                // A file's status is written through jobStatusToString, matching the
                // stringToJobStatus call that UploadQuery uses when reading files back.
                val _tmp = converters.jobStatusToString(entity.status)
                val _argIndex_8 = 9
                statement.bindText(_argIndex_8, _tmp)
                val _argIndex_9 = 10
                statement.bindText(_argIndex_9, entity.uuid)
                val _argIndex_10 = 11
                statement.bindText(_argIndex_10, entity.uploadKey)
                val _argIndex_11 = 12
                statement.bindLong(_argIndex_11, entity.chunkSize)
            }
        }
    }
}
