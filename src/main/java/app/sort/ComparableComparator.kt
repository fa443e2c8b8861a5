/*
 * Sorts any values by their own compareTo, either ascending or descending. ASCENDING and
 * DESCENDING are shared instances, and reversed() switches between them.
 */
package app.sort

import java.util.Comparator

// mode 0 compares in natural order, any other mode in reverse order.
class ComparableComparator(val mode: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val first = o1 as Comparable<Any>
        val second = o2 as Comparable<Any>
        // The operands are swapped rather than the result negated. For example, compare(1, 2) is
        // negative in mode 0 and positive in any other mode.
        return if (mode == 0) first.compareTo(second) else second.compareTo(first)
    }

    /**
     * Any nonzero mode counts as descending, so an instance built with mode 5 also reverses to
     * ASCENDING.
     */
    override fun reversed(): Comparator<Any> =
        if (mode == 0) DESCENDING else ASCENDING

    companion object {
        @JvmField
        val ASCENDING = ComparableComparator(0)

        @JvmField
        val DESCENDING = ComparableComparator(1)
    }
}
