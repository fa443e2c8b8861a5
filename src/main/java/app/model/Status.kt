/*
 * Pairs a message with its level and implements Contentable. Equality and hashing use both values.
 */
package app.model

class Status(val message: String, val type: DebugLevel): Contentable {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is Status) false
        else message == other.message && type == other.type
    }

    /**
     * Computed as 31 times the message hash plus the type hash.
     */
    override fun hashCode(): Int {
        var result = message.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "Status(message=$message, type=$type)"
    }
}
