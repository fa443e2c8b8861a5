/*
 * Handles a NavBackStackEntry by setting both BooleanRef flags to true, then passing the entry,
 * className and javaClass to Contentable.updateEntry, and returns Unit.
 */
package app.data

import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Ref

class EntryCallback(
    val entry: Ref.BooleanRef,
    val unsealedLowerBound: Ref.BooleanRef,
    val isClosed: Contentable,
    val className: Boolean,
    val javaClass: ArrayDeque<*>
) : (Any) -> Any {

    override fun invoke(p1: Any): Any {
        p1 as NavBackStackEntry
        entry.element = true
        unsealedLowerBound.element = true
        isClosed.updateEntry(p1, className, javaClass)
        return Unit
    }
}
