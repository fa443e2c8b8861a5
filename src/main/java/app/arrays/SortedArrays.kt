/*
 * Binary search over the ascending first size items of int and long arrays, alongside shared empty
 * arrays and a throwing helper.
 */
package app.arrays

val EMPTY_INTS = intArrayOf()

val EMPTY_LONGS = longArrayOf()

val EMPTY_OBJECTS = arrayOfNulls<Any>(0)

/** Returns the index of [value] in the first [size] items, or the inverted insertion point if absent. */
fun binarySearchInts(size: Int, value: Int, array: IntArray): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        // Unsigned shift keeps the midpoint correct even when lo + hi overflows Int.
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else {
            if (midVal <= value) {
                return mid
            }
            hi = mid - 1
        }
    }
    // A miss returns the inverted insertion point: 5 in [1, 3, 7] ends with lo 2, giving -3.
    return lo.inv()
}

fun binarySearchLongs(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1
    while (lo <= hi) {
        val mid = (lo + hi) ushr 1
        val midVal = array[mid]
        if (midVal < value) {
            lo = mid + 1
        } else if (midVal <= value) {
            return mid
        } else {
            hi = mid - 1
        }
    }
    return lo.inv()
}

fun throwIllegalArgumentException(message: String): Nothing {
    throw IllegalArgumentException(message)
}
