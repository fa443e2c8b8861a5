/*
 * Stores a coroutine context as a chain leaning left: each CombinedContext pairs one element with
 * the rest of the context on its left, ending in a single element, which equals casts to Element.
 * get and minusKey walk from the newest element leftward, while fold runs from the oldest. plus
 * folds another context in, replacing elements with the same key, and uses EmptyCoroutineContext
 * to tell when a removal left nothing.
 */
package coroutines.context

import java.io.Serializable
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

class CombinedContext(
    val element: Element,
    val left: CoroutineContext,
) : CoroutineContext, Serializable {

    /**
     * Left is folded first and this element applied last, so a chain CombinedContext(B, A) gives
     * operation(operation(initial, A), B).
     */
    override fun <R> fold(
        initial: R,
        operation: (R, Element) -> R,
    ): R =
        operation.invoke(left.fold(
            initial,
            operation), element)

    override fun plus(context: CoroutineContext): CoroutineContext =
        if (context === EmptyCoroutineContext) this else context.fold(this as CoroutineContext) { acc, element ->
            val removed = acc.minusKey(element.key)
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                // The interceptor is kept outermost so that it is found first.
                val interceptor = removed[ContinuationInterceptor]
                if (interceptor == null) {
                    CombinedContext(element, removed)
                } else {
                    val rest = removed.minusKey(ContinuationInterceptor)
                    if (rest === EmptyCoroutineContext) {
                        CombinedContext(interceptor, element)
                    } else {
                        CombinedContext(interceptor, CombinedContext(element, rest))
                    }
                }
            }
        }

    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Returns this itself when the key is absent, so identity checks see no change; if removal
     * empties left, only the bare element remains.
     */
    override fun minusKey(key: Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in the chain.
    private fun size(): Int {
        var cur = this
        // Starts at 2 for this element and the one at the innermost left; CombinedContext(C,
        // CombinedContext(B, A)) adds one step and returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    /**
     * Matches by key first, so an element with the same key but an unequal value does not count.
     */
    private fun contains(element: Element): Boolean = get(element.key) == element

    // Equal when both chains hold the same elements, in any order.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CombinedContext) return false
        if (other.size() != size()) return false

        var cur = this
        while (true) {
            if (!other.contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return other.contains(next as Element)
            }
        }
    }

    /**
     * The hash is a sum over all elements, so it does not depend on order, as equals does not.
     */
    override fun hashCode(): Int {
        return left.hashCode() + element.hashCode()
    }

    override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
