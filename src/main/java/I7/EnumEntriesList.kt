/*
 * Read-only list over an enum's entries array that finds members in constant time by using an
 * element's ordinal as its index, which holds only while the array is in ordinal order.
 */
package I7

import kotlin.collections.AbstractList
import java.io.Serializable

class EnumEntriesList<T : Enum<T>>(
    private val entries: Array<T>
) : AbstractList<T>(), Serializable {

    override val size: Int get() = entries.size

    override operator fun contains(element: T): Boolean {
        if (element.ordinal !in entries.indices) return false
        return entries[element.ordinal] == element
    }

    override operator fun get(index: Int): T {
        return entries.getOrElse(index) {
            throw IndexOutOfBoundsException("index: $index, size: ${entries.size}")
        }
    }

    override fun indexOf(element: T): Int {
        return if (element.ordinal !in entries.indices) -1
        else if (entries[element.ordinal] === element) element.ordinal else -1
    }

    /**
     * Only the ordinal slot is ever checked, so the last index equals the first.
     */
    override fun lastIndexOf(element: T): Int = indexOf(element)
}
