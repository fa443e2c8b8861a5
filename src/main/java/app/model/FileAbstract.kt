/*
 * Identifies a file upload by correlation id, upload key, uuid and chunk size, with equality and
 * hashing over all four values.
 */
package app.model

class FileAbstract(val correlationId: String, val uploadKey: String, val uuid: String, val chunkSize: Long) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if(other !is FileAbstract) false
        else correlationId == other.correlationId && uploadKey == other.uploadKey && uuid == other.uuid && chunkSize == other.chunkSize
    }

    override fun hashCode(): Int {
        var result = correlationId.hashCode()
        result = 31 * result + uploadKey.hashCode()
        result = 31 * result + uuid.hashCode()
        // A Long hashes as its high and low 32-bit halves XORed together, so a chunk size of
        // 5242880 contributes exactly 5242880.
        result = 31 * result + chunkSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileAbstract(correlationId=$correlationId, uploadKey=$uploadKey, uuid=$uuid, chunkSize=$chunkSize)"
    }
}
