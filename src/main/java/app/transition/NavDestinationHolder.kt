/*
 * Pairs a view with a map of named values and a pending list; equality and hashing use the view's
 * identity and the map's contents, while pending takes no part in either.
 */
package app.transition

import android.view.View

class NavDestinationHolder(@kotlin.jvm.JvmField val view: View?) {
    final override fun equals(other: Any?): Boolean {
        if (other is NavDestinationHolder) {
            val that: NavDestinationHolder = other as NavDestinationHolder
            // The view must be the very same object, not merely an equal one; the maps are
            // compared entry by entry.
            return this.view === that.view && this.values == that.values
        }
        return false
    }

    /**
     * Stored values, keyed by name.
     */
    @kotlin.jvm.JvmField
    val values: HashMap<String, Any?> = HashMap()

    @kotlin.jvm.JvmField
    val pending: ArrayList<Any?> = ArrayList()

    final override fun hashCode(): Int {
        // Requires a non-null view, since !! throws otherwise.
        var result: Int = view!!.hashCode()
        result = result * 31 + values.hashCode()
        return result
    }

    final override fun toString(): String {
        var returnValue: String = ""
        returnValue += """TransitionValues@${Integer.toHexString(hashCode())}:
"""
        returnValue += """    view = $view
"""
        returnValue += "    values:"
        val set: MutableSet<String> = values.keys
        val iterator: MutableIterator<String> = set.iterator()

        while (iterator.hasNext()) {
            val value = iterator.next()
            returnValue += "    $value: ${values[value]}\n"
        }

        return returnValue
    }
}
