/*
 * Each invoke casts both arguments to the types its kind expects and then returns a value. Kinds
 * 0, 1, 2, 5, 6, 7, 11, 13, 18 and every unlisted kind take a Y4.f_2 and a View and return Unit.
 * Kinds 3, 4, 8, 9, 10, 14, 15, 16 and 17 take an accumulator and an F7.f_2 element and return the
 * next accumulator. Kind 12 takes an a0_2 and an optional Throwable.
 */
package app.actions

import a8.s_2
import android.view.View
import c0.a0_2
import f8.u_2
import f8.x_2
import java.util.concurrent.CancellationException

// Two-argument callback whose behaviour is selected by kind.
internal class MultiCaseFunction2(
    private val kind: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * The casts run before any result is produced, so arguments of the wrong type throw
     * ClassCastException even in branches that return Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            1 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            2 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            3 -> {
                var str: String = p1 as String
                var element: F7.f_2 = p2 as F7.f_2
                // This joins elements with ", ". Starting from "", element A gives "A", and then B
                // gives "A, B".
                if (str.length == 0) {
                    element.toString()
                } else {
                    str + ", " + element
                }
            }
            4 -> {
                var acc: F7.h_2 = p1 as F7.h_2
                var element2: F7.f_2 = p2 as F7.f_2
                var result: F7.h_2 = element2
                // c0 removes the element's key from the accumulator. If what remains is F7.i_2.u,
                // the element alone is returned. Otherwise, when the remainder holds no F7.d_2.u
                // entry, the result is b_2(element, remainder). When it does hold one, that entry
                // is pulled outermost: b_2(keyed, element) if nothing else is left, or else
                // b_2(keyed, b_2(element, left)).
                var removed: F7.h_2 = acc.c0(element2.key)
                if (removed !== F7.i_2.u) {
                    var keyed: F7.e_2? = removed.u(F7.d_2.u) as F7.e_2?
                    if (keyed == null) {
                        F7.b_2(element2, removed)
                    } else {
                        var left: F7.h_2 = removed.c0(F7.d_2.u)
                        if (left === F7.i_2.u) F7.b_2(keyed, result) else F7.b_2(
                            keyed,
                            F7.b_2(element2, left)
                        )
                    }
                } else {
                    result
                }
            }
            5 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            6 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            7 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            8 -> {
                val bool2: Boolean = p1 as Boolean
                val element3: F7.f_2 = p2 as F7.f_2
                // The accumulator is returned unchanged, and the element is ignored.
                bool2
            }
            // Kinds 9 and 10 do the same thing: they call S on the accumulator with the element.
            9 -> (p1 as F7.h_2).S(p2 as F7.f_2)
            10 -> (p1 as F7.h_2).S(p2 as F7.f_2)
            11 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            12 -> {
                var message: a0_2 = p1 as a0_2
                var cause: Throwable? = p2 as Throwable?
                if (cause == null) cause = CancellationException("DataStore scope was cancelled before updateData could complete")
                // A null cause is replaced first, so N always receives an s_2 built from a
                // non-null Throwable, with false.
                message.b.N(s_2(cause, false))
                Unit
            }
            13 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            14 -> {
                val i2: Int = p1 as Int
                val element4: F7.f_2 = p2 as F7.f_2
                // This returns p1 + 1 for every element. Folding over three elements from 0 gives
                // 3.
                i2 + 1
            }
            15 -> {
                val overload4: Any? = p1
                val element5: F7.f_2 = p2 as F7.f_2
                // Elements that are not u_2 leave p1 unchanged. For a u_2 element, a non-Int p1
                // counts as 1, so null gives 2 and 2 gives 3. A p1 of 0 returns the element
                // itself.
                val overload5 = if (element5 is u_2) {
                    val num: Int? = p1 as? Int
                    val token: Int = num?.toInt() ?: 1
                    if (token == 0) element5 else Integer.valueOf(token + 1)
                } else overload4
                overload5
            }
            16 -> {
                val found: u_2? = p1 as u_2?
                val element6: F7.f_2 = p2 as F7.f_2
                // Once a u_2 has been found it is kept, so the result is the first u_2 element in
                // the fold.
                found ?: (element6 as? u_2)
            }
            17 -> {
                val navigationCommand2: x_2 = p1 as x_2
                val element7: F7.f_2 = p2 as F7.f_2
                // For each u_2 element, c(a) is stored at b[d] and the element at c[d], and then d
                // is incremented. The slots therefore fill in the order the elements arrive.
                if (element7 is u_2) {
                    val token2: Any? = element7.c(navigationCommand2.a)
                    val navigationCommand: Int = navigationCommand2.d
                    navigationCommand2.b[navigationCommand] = token2
                    navigationCommand2.d = navigationCommand + 1
                    navigationCommand2.c[navigationCommand] = element7 as u_2
                }
                navigationCommand2
            }
            18 -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
            else -> {
                val binding = p1 as Y4.f_2
                val unitValue2 = p2 as View
                Unit
            }
        }
    }
}
