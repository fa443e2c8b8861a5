/*
 * Holds a 128-bit identifier as two signed longs. It gives the value equality by both halves, an
 * unsigned ordering, and a 36-character hyphenated hex text form.
 */
package uuid

import java.io.Serializable

public class Uuid(public val mostSigBits: Long, public val leastSigBits: Long) : Comparable<Uuid>, Serializable {

    // Unsigned comparison, most significant bits first.
    override fun compareTo(other: Uuid): Int {
        return if (mostSigBits != other.mostSigBits) {
            // Both halves are compared as unsigned values, so Uuid(-1L, 0L) sorts after Uuid(1L,
            // 0L), because -1L becomes 0xFFFFFFFFFFFFFFFF.
            mostSigBits.toULong().compareTo(other.mostSigBits.toULong())
        } else {
            leastSigBits.toULong().compareTo(other.leastSigBits.toULong())
        }
    }

    // Groups of 8-4-4-4-12 characters separated by '-'.
    override fun toString(): String {
        // Each long becomes 16 hex digits, two per byte. For example, byte range [4, 6) of
        // mostSigBits is digits 8 to 11 and lands at positions 9 to 12, and range [2, 8) of
        // leastSigBits fills positions 24 to 35.
        val byteArray = ByteArray(36)
        mostSigBits.formatBytesInto(byteArray, 0, 0, 4)
        byteArray[8] = '-'.code.toByte()
        mostSigBits.formatBytesInto(byteArray, 9, 4, 6)
        byteArray[13] = '-'.code.toByte()
        mostSigBits.formatBytesInto(byteArray, 14, 6, 8)
        byteArray[18] = '-'.code.toByte()
        leastSigBits.formatBytesInto(byteArray, 19, 0, 2)
        byteArray[23] = '-'.code.toByte()
        leastSigBits.formatBytesInto(byteArray, 24, 2, 8)
        return String(byteArray, Charsets.UTF_8)
    }

    override fun equals(other: Any?): Boolean {
        return (this === other) || (other is Uuid && mostSigBits == other.mostSigBits && leastSigBits == other.leastSigBits)
    }

    override fun hashCode(): Int {
        // Equal values give equal hashes: xor merges the two halves, and Long.hashCode then folds
        // the high and low 32 bits together.
        return (mostSigBits xor leastSigBits).hashCode()
    }

    // Writes the hex digits of bytes [startIndex, endIndex) of this value into dst at dstOffset.
    private fun Long.formatBytesInto(dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
        "%016x".format(this).encodeToByteArray().copyInto(dst, dstOffset, startIndex * 2, endIndex * 2)
    }

    companion object {
        @JvmField
        public val NIL: Uuid = Uuid(0L, 0L)
    }
}
