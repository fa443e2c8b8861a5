package app.actions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement

// Two-argument callback whose behaviour is selected by kind.
internal class MultiCaseFunction2(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 are cast without checks, so a caller passing the wrong types for a kind gets a
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            1 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            2 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            3 -> {
                var str: String = p1 as String
                var element: CoroutineContext.Element = p2 as CoroutineContext.Element
                // Joins elements into a comma separated string; an empty accumulator yields the
                // element alone, so the output never starts with a separator.
                if (str.length == 0) {
                    element.toString()
                } else {
                    str + ", " + element
                }
            }
            4 -> {
                var acc: CoroutineContext = p1 as CoroutineContext
                var element2: CoroutineContext.Element = p2 as CoroutineContext.Element
                var result: CoroutineContext = element2
                // Removes element2's key from the accumulator and places element2 last, keeping an
                // entry found under ContinuationInterceptor.Key as the outermost one.
                var removed: CoroutineContext = acc.minusKey(element2.key)
                if (removed !== EmptyCoroutineContext) {
                    var keyed: ContinuationInterceptor? = removed[ContinuationInterceptor.Key] as ContinuationInterceptor?
                    if (keyed == null) {
                        removed + element2
                    } else {
                        var left: CoroutineContext = removed.minusKey(ContinuationInterceptor.Key)
                        // If nothing else remains after removing the interceptor, only the keyed entry and
                        // element2 are combined.
                        if (left === EmptyCoroutineContext) result + keyed else (
                            (left + element2) + keyed
                        )
                    }
                } else {
                    result
                }
            }
            5 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            6 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            7 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            8 -> {
                // The accumulator passes through unchanged, whatever the element is.
                val bool2: Boolean = p1 as Boolean
                val element3: CoroutineContext.Element = p2 as CoroutineContext.Element
                bool2
            }
            9 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            10 -> (p1 as CoroutineContext).plus(p2 as CoroutineContext.Element)
            11 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            13 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            14 -> {
                val i2: Int = p1 as Int
                val element4: CoroutineContext.Element = p2 as CoroutineContext.Element
                // Counts elements: each one adds 1 to the running total, whatever its value.
                i2 + 1
            }
            15 -> {
                val overload4: Any? = p1
                val element5: CoroutineContext.Element = p2 as CoroutineContext.Element
                val overload5 = if (element5 is ThreadContextElement<*>) {
                    val num: Int? = p1 as? Int
                    // A non Int accumulator counts as 1; a 0 is replaced by the element itself,
                    // otherwise the count goes up by 1.
                    val token: Int = num?.toInt() ?: 1
                    if (token == 0) element5 else Integer.valueOf(token + 1)
                } else overload4
                overload5
            }
            16 -> {
                val found: ThreadContextElement<*>? = p1 as ThreadContextElement<*>?
                val element6: CoroutineContext.Element = p2 as CoroutineContext.Element
                // Keeps the first ThreadContextElement seen; later elements never replace it.
                found ?: (element6 as? ThreadContextElement<*>)
            }
            18 -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
            else -> {
                val binding = p1 as BottomSheetDialog
                val unitValue2 = p2 as View
                Unit
            }
        }
    }
}
