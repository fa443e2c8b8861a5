/*
 * Describes a file by name, byte size, MIME type and correlation id, with value equality and
 * hashing across all four fields.
 */
package app.model

class FileInfo(val name: String, val size: Long, val mimeType: String, val correlationId: String) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is FileInfo) false
        else if(name != other.name) false
        else if(size != other.size) false
        else if(mimeType != other.mimeType) false
        else if(correlationId != other.correlationId) false
        else true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A size below 2^32, such as 2048, hashes to itself. Larger sizes mix in their high 32
        // bits.
        result = 31 * result + size.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + correlationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileInfo(name=$name, size=$size, mimeType=$mimeType, correlationId=$correlationId)"
    }
}
